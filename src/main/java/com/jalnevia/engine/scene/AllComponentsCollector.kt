/*
 * Appends each visited node's components, in their order, to the caller-owned results list.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component

class AllComponentsCollector(private val results: MutableList<Component>) : (Node) -> Unit {
    override fun invoke(node: Node) {
        results.addAll(node.components)
    }
}
