package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.scene.Node

/**
 * 预览结果包装
 * 
 * @property sourceNode 源模型节点
 * @property worldApply 应用到引擎或作为世界矩阵的变换
 * @property localApply 需要作用于 sourceNode.localTransform 的局部变换
 */
data class ToolPreviewResult(
    val sourceNode: Node,
    val worldApply: Transform,
    val localApply: Transform
) {
}
