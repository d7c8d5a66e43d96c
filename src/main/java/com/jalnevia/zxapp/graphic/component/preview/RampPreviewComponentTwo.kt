/*
 * Draws a ramp preview in stages, and each end may have its own width. Corner points are
 * recomputed from the centers, directions and widths on every rebuild and are never reordered by
 * height. When startOwnerEdge is set, the start segment is drawn as a thick colored line. When
 * endOwnerEdge is set, a closed white outline built by calculateQuad over both ends is drawn.
 * Setters, clear and updateBody all rebuild through updateMesh.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.model.entity.geometry.Room
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad

class RampPreviewComponentTwo(node: Node) : PreviewComponent(node) {
    var inclineAngle = 30f
    var inclineTangent = 12f

    var startCenter = Vector3f(0f, 0f, 0f)
    var startDirection = Vector3f(Vector3f.UNIT_X)

    var endCenter = Vector3f(0f, 5f, 10f)
    var endDirection = Vector3f(Vector3f.UNIT_X)

    var startWidth = 1.2f
    var endWidth = 1.2f

    private var start1 = Vector3f()
    private var end1 = Vector3f()

    private var start2 = Vector3f()
    private var end2 = Vector3f()

    /**
     * Keeps the given vectors as passed, without copying, and rebuilds at once.
     */
    fun setStartCenter(center: Vector3f, direction: Vector3f) {
        startCenter = center
        startDirection = direction
        updateMesh()
    }

    fun setEndCenter(center: Vector3f, direction: Vector3f) {
        endCenter = center
        endDirection = direction
        updateMesh()
    }

    var startOwnerEdge: Edge? = null
    var startOwnerRoom: Room? = null

    var endOwnerEdge: Edge? = null
    var endOwnerRoom: Room? = null

    fun clear() {
        inclineAngle = 30f
        inclineTangent = 12f
        startCenter = Vector3f(0f, 0f, 0f)
        startDirection = Vector3f(Vector3f.UNIT_X)
        endCenter = Vector3f(0f, 5f, 10f)
        endDirection = Vector3f(Vector3f.UNIT_X)
        startWidth = 1.2f
        endWidth = 1.2f

        startOwnerEdge = null
        startOwnerRoom = null
        endOwnerEdge = null
        endOwnerRoom = null

        updateMesh()
    }

    /**
     * Public rebuild for callers that changed startWidth, endWidth or other plain properties,
     * since those do not rebuild on their own.
     */
    fun updateBody() {
        updateMesh()
    }

    private fun calculateRampBound() {
        // Each end uses its own width: startWidth 1.2 and endWidth 2 put the corners 0.6 and 1.0
        // from their centers along each direction.
        start1 = startCenter.plus(startDirection.mult(startWidth * 0.5f)) // 0.5 * thickness
        end1 = startCenter.minus(startDirection.mult(startWidth * 0.5f)) // 0.5 * thickness


        start2 = endCenter.plus(endDirection.mult(endWidth * 0.5f)) // 0.5 * thickness
        end2 = endCenter.minus(endDirection.mult(endWidth * 0.5f)) // 0.5 * thickness
    }

    override fun realUpdateMesh(): List<Drawable> {
        calculateRampBound()

        // With both owner edges null the list stays empty and nothing is drawn.
        var result = ArrayList<Drawable>()
        // The start segment is an open two-point line drawn with LineWithWidthMaterial at 4f,
        // marking the chosen start edge.
        startOwnerEdge?.let {
            result.add(
                LineDrawable(
                    listOf(
                        start1,
                        end1
                    ),
                    false
                ).apply {
                    material = LineWithWidthMaterial(4f, ColorRGBA(1f, 0.82f, 0.34f, 1f))
                })
        }

        // Only endOwnerEdge is checked here, so the outline appears even when startOwnerEdge is
        // null; the corners go to calculateQuad in the order start1, end1, start2, end2.
        endOwnerEdge?.let {
            result.add(
                LineDrawable(
                    calculateQuad(
                        start1,
                        end1,
                        start2,
                        end2
                    ),
                    true
                ).apply {
                    material = ColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
                })
        }

        return result
    }
}
