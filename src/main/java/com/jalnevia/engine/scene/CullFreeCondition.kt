/*
 * Accepts exactly the nodes whose needCull() returns false.
 */
package com.jalnevia.engine.scene

class CullFreeCondition : IVisitCondition {
    override fun accept(node: Node): Boolean {
        return !node.needCull()
    }
}
