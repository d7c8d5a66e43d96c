/*
 * Previews a wall as a closed rectangle outline built from a start point, an end point and a
 * thickness, with every corner flattened to zValue. Each property setter redraws through
 * updateMesh. realUpdateMesh also caches the four corners, which pointList hands out only while
 * both points are set.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial

/**
 * 画一条厚的墙<br></br>
 */
class ThickWallPreviewComponent(node: Node) : PreviewComponent(node) {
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

    var thickness: Float = 0.1524f
        set(value) {
            field = value
            updateMesh()
        }

    var zValue: Float = 0f
        set(value) {
            field = value
            updateMesh()
        }

    /**
     * Corners from the last redraw; they stay until clear or the next redraw with both points set,
     * which is why pointList checks both points.
     */
    private var points: List<Vector3f> = emptyList()

    val pointList: List<Vector3f>? get() {
        return if (startPoint != null && endPoint != null) {
            points
        } else {
            null
        }
    }

    // 一键清空连续画线的生命周期
    fun clear(thick: Float = 0.1524f) {
        startPoint = null
        endPoint = null
        points = emptyList()
        thickness = thick
        zValue = 0f
        updateMesh()
    }

    override fun realUpdateMesh(): List<Drawable> {
        val drawableList = mutableListOf<Drawable>()

        val start = startPoint
        val end = endPoint
        if (start != null && end != null) {
            val start2 = Vector3f(start.x, start.y, zValue)
            val end2 = Vector3f(end.x, end.y, zValue)
            // Crossing with +Z turns the wall direction clockwise seen from above: from (0,0) to
            // (2,0) it gives (0,-1,0), so with thickness 0.1524 the far corners are (2,-0.1524)
            // and (0,-0.1524).
            val rotatedVector = end2.minus(start2).cross(Vector3f.UNIT_Z).normalize()
            val thickPoints = mutableListOf<Vector3f>()

            thickPoints.add(start2)
            thickPoints.add(end2)
            // The far side is offset from the zValue copies of the end and start points, so all
            // four corners share the same z value.
            thickPoints.add(end2.plus(rotatedVector.mult(thickness)))
            thickPoints.add(start2.plus(rotatedVector.mult(thickness)))
            points = thickPoints
            drawableList.add(
                LineDrawable(thickPoints, isLoop = true).apply {
                    material = DepthOffsetColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
                }
            )
        }

        return drawableList
    }
}
