/*
 * Visitor callback that appends each visited node's first BoundingVolumeComponent to the
 * caller-owned results list; nodes without one add nothing.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.Component

class BoundingVolumeCollector(private val results: MutableList<Component>) : (Node) -> Unit {
    override fun invoke(node: Node) {
        node.components.filterIsInstance<BoundingVolumeComponent>()
            .firstOrNull()
            ?.run {
                results.add(this)
            }
    }
}
