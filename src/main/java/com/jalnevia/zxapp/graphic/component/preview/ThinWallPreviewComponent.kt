/*
 * Previews a thin wall as one open line between a start point and an end point, drawn with a white
 * depth-offset material. Setting either point redraws at once, and nothing is drawn until both
 * points are set.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial

/**
 * 根据起始和结束节点绘制一条线<br></br>
 */
class ThinWallPreviewComponent(node: Node) : PreviewComponent(node) {
    var startPoint: Vector3f? = null
        set(value) {
            field = value
            updateMesh()
        }

    var endPoint: Vector3f? = null
        set(value) {
            field = value
            updateMesh()
        }

    // 一键清空连续画线的生命周期
    fun clear() {
        // Each setter already redraws, so updateMesh runs three times here, and every one of those
        // calls draws nothing.
        startPoint = null
        endPoint = null
        updateMesh()
    }

    override fun realUpdateMesh(): List<Drawable> {
        val drawableList = mutableListOf<Drawable>()

        val start = startPoint
        val end = endPoint
        if (start != null && end != null) {
            drawableList.add(
                LineDrawable(points = listOf(start, end), isLoop = false).apply {
                    material = DepthOffsetColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
                }
            )
        }

        return drawableList
    }
}
