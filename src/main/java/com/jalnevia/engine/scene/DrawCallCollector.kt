/*
 * Visitor callback that appends each visited node's first DrawCallComponent to the caller-owned
 * results list; nodes without one add nothing.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.DrawCallComponent

class DrawCallCollector(private val results: MutableList<Component>) : (Node) -> Unit {
    override fun invoke(node: Node) {
        node.components.filterIsInstance<DrawCallComponent>()
            .firstOrNull()
            ?.run {
                results.add(this)
            }
    }
}
