/*
 * Bundles a source node, its transform target and adapter with the controlling preview handler;
 * copyList starts empty and can be replaced or extended.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.scene.Node
import com.jalnevia.zxapp.graphic.transform.ATransformAdapter
import com.jalnevia.zxapp.graphic.transform.TransformUnit

data class ToolData(
    val sourceNode: Node,
    val target: TransformUnit,
    val sourceAdapter: ATransformAdapter,
    val control: PreviewModelHandler,
    var copyList: MutableList<PreviewModelHandler> = mutableListOf(),
)
