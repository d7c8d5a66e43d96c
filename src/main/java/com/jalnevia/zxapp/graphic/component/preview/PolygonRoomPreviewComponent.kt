/*
 * Previews a polygon being drawn as a white polyline through the stored boundary points. The base
 * class's control point, when set, is appended as a trailing point. Every mutation rebuilds the
 * line at once.
 */
package com.jalnevia.zxapp.graphic.component.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial

@StabilityInferred(parameters = 0)
class PolygonRoomPreviewComponent(node: Node) : PreviewComponent(node) {

    val outBoundary = mutableListOf<Vector3f>()

    fun addPoint(point: Vector3f) {
        outBoundary.add(point)
        updateMesh()
    }

    fun setZValue(zValue: Float) {
        // Points are kept by reference, so this changes the z of the caller's vectors as well,
        // along with the control point if one exists.
        controlPoint?.set(controlPoint!!.x, controlPoint!!.y, zValue)
        outBoundary.forEach { it.z = zValue }
        updateMesh()
    }

    fun addPoints(points: List<Vector3f>) {
        points.forEach {
            outBoundary.add(it)
        }
        updateMesh()
    }

    fun clear() {
        outBoundary.clear()
        updateMesh()
    }

    override fun realUpdateMesh(): List<Drawable> {
        val line = ArrayList<Vector3f>()
        line.addAll(outBoundary)
        controlPoint?.let {
            line.add(it)
        }
        // One boundary point plus a control point already makes a two-point segment; a lone point
        // draws nothing.
        if (line.size < 2) return emptyList()
        val geom = LineDrawable(line, false)
        geom.material = DepthOffsetColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
        return listOf(geom)
    }

}
