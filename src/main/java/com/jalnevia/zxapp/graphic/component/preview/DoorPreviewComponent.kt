/*
 * Builds the preview drawables for a door from stored points, either a flat filled quad for a
 * channel or a thick line between two points. The setters replace the points or flags and then
 * call updateMesh, and realUpdateMesh reads listOfPoint, isChannel and isExit to pick the shape
 * and color. setStartCenterEnd clears isChannel and setDoorChannelInfo clears isExit, so the order
 * of setter calls decides both flags.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.utils.clearAndAddAll

class DoorPreviewComponent(node: Node) : PreviewComponent(node) {
    /**
     * Holds three points (start, center, end) for a plain door, or the quad corners in order for a
     * channel.
     */
    var listOfPoint: MutableList<Vector3f> = mutableListOf()
    var isExit = false
    var isChannel = false

    fun setStartCenterEnd(start: Vector3f, center: Vector3f, end: Vector3f) {
        isChannel = false
        listOfPoint.clear()
        listOfPoint.addAll(listOf(start, center, end))
        updateMesh()
    }

    fun setDoorIsExit(isExit: Boolean) {
        this.isExit = isExit
        updateMesh()
    }

    /**
     * A non-empty rect switches to quad mode. An empty one falls back to line mode but also
     * empties the points, so nothing is drawn until new points arrive.
     */
    fun setDoorChannelInfo(rect: List<Vector3f>) {
        if (rect.isEmpty()) {
            isChannel = false
        } else {
            isChannel = true
        }
        isExit = false
        listOfPoint.clearAndAddAll(rect)
        updateMesh()
    }

    override fun realUpdateMesh(): List<Drawable> {
        val list = listOfPoint.toMutableList()
        val drawables = mutableListOf<Drawable>()
        // The line branch reads index 2, so fewer than three points give an empty result in either
        // mode.
        if (listOfPoint.size < 3) {
            return emptyList()
        }
        if (isChannel) {
            // Sized for exactly four corners, and the quad indices refer only to vertices 0 to 3.
            val vertices = BufferUtils.createFloatBuffer(4 * 3)
            val normBuffer = BufferUtils.createFloatBuffer(4 * 3)
            val indices = BufferUtils.createIntBuffer(6 * 2)
            list.forEach {
                vertices.put(it.x)
                vertices.put(it.y)
                vertices.put(it.z)
            }
            // Every normal is +Z, whatever the corner positions are.
            for (i in 0 until 4) {
                normBuffer.put(0.0f)
                normBuffer.put(0.0f)
                normBuffer.put(1.0f)
            }
            // two triangles per face, wound both ways so the quad shows from either side
            indices.put(0)
            indices.put(1)
            indices.put(2)
            indices.put(2)
            indices.put(3)
            indices.put(0)
            indices.put(2)
            indices.put(1)
            indices.put(0)
            indices.put(0)
            indices.put(3)
            indices.put(2)
            drawables.add(MeshDrawable(vertices, indices, normBuffer).apply {
                // Green marks an exit and amber any other door. The line branch uses the same
                // colors.
                material = if (isExit) DepthOffsetColorMaterial(
                    color = ColorRGBA(
                        0f,
                        1f,
                        0f,
                        1f
                    )
                ) else DepthOffsetColorMaterial(color = ColorRGBA(1f, 0.82f, 0.34f, 1f))
            })
        } else {
            // Only start and end are joined, so the center point is not drawn.
            val lineDrawable =
                LineDrawable(listOf(listOfPoint[0], listOfPoint[2]), isLoop = false, isLineStrip = false)
            lineDrawable.material =
                if (isExit) LineWithWidthMaterial(4f, ColorRGBA(0f, 1f, 0f, 1f)) else LineWithWidthMaterial(
                    4f,
                    ColorRGBA(1f, 0.82f, 0.34f, 1f)
                )
            // A negative polygon offset moves the line's depth toward the viewer so that coplanar
            // surfaces do not hide it.
            lineDrawable.material.renderState.setPolyOffset(-1f, -1f)
            drawables.add(lineDrawable)
        }


        return drawables
    }
}
