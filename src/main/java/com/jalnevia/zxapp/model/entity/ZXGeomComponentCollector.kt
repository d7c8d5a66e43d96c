/*
 * Called once per node, appends that node's first ZXGeomComponent to the shared results list;
 * nodes without one add nothing.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.zxapp.graphic.engine.component.ZXGeomComponent

class ZXGeomComponentCollector(private val results: MutableList<Component>) : (Node) -> Unit {
    override fun invoke(node: Node) {
        node.components.firstOrNull { it is ZXGeomComponent }?.let {
            this.results.add(it)
        }
    }
}
