/*
 * Accepts a node for visiting only when needCull returns false.
 */
package com.jalnevia.engine.scene

internal class DefaultVisitCondition : IVisitCondition {
    override fun accept(node: Node): Boolean {
        return !node.needCull()
    }
}
