/*
 * Predicate deciding whether a node is accepted, and fun interface lets callers pass lambdas.
 */
package com.jalnevia.engine.scene

fun interface IVisitCondition {
    fun accept(node: Node): Boolean
}
