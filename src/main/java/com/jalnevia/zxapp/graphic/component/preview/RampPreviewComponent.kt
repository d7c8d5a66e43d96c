/*
 * Builds a white outline preview of a ramp between two end centers. Each end is widened into a
 * segment by moving its center half the width both ways along that end's direction. The four
 * corners are kept in fields, and realUpdateMesh joins them into one closed loop. setStartCenter,
 * setEndCenter and clear rebuild through updateMesh, but changing plain properties such as width
 * does not rebuild by itself.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.entity.geometry.Room

class RampPreviewComponent(node: Node) : PreviewComponent(node) {
    var inclineAngle = 30f
    var inclineTangent = 12f

    var startCenter = Vector3f(0f, 0f, 0f)
    var startDirection = Vector3f(Vector3f.UNIT_X)

    var endCenter = Vector3f(0f, 5f, 10f)
    var endDirection = Vector3f(Vector3f.UNIT_X)

    var width = 1.2f

    private var start1 = Vector3f()
    private var end1 = Vector3f()

    private var start2 = Vector3f()
    private var end2 = Vector3f()

    /**
     * Stores the given vectors themselves rather than copies, then rebuilds the preview.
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

    /**
     * Restores the same defaults the fields start with and drops the owner links before
     * rebuilding.
     */
    fun clear() {
        inclineAngle = 30f
        inclineTangent = 12f
        startCenter = Vector3f(0f, 0f, 0f)
        startDirection = Vector3f(Vector3f.UNIT_X)
        endCenter = Vector3f(0f, 5f, 10f)
        endDirection = Vector3f(Vector3f.UNIT_X)
        width = 1.2f

        startOwnerEdge = null
        startOwnerRoom = null
        endOwnerEdge = null
        endOwnerRoom = null

        updateMesh()
    }

    private fun calculateRampBound() {
        // Example: center (0,0,0), direction UNIT_X and width 1.2 give corners (0.6,0,0) and
        // (-0.6,0,0); the direction is not normalized here, so its length scales the width.
        val start1 = startCenter.plus(startDirection.mult(width * 0.5f)) // 0.5 * thickness
        val end1 = startCenter.minus(startDirection.mult(width * 0.5f)) // 0.5 * thickness


        val start2 = endCenter.plus(endDirection.mult(width * 0.5f)) // 0.5 * thickness
        val end2 = endCenter.minus(endDirection.mult(width * 0.5f)) // 0.5 * thickness

        // start center z 比较小就是向上
        if (startCenter.z > endCenter.z) {
            // The swap happens when the start end is higher, so start1/end1 always hold the
            // lower-z end and start2/end2 the higher one.
            this.start1 = start2
            this.end1 = end2

            this.start2 = start1
            this.end2 = end1
        } else {
            this.start1 = start1
            this.end1 = end1

            this.start2 = start2
            this.end2 = end2
        }
    }

    override fun realUpdateMesh(): List<Drawable> {
        calculateRampBound()

        // The order start1, end1, end2, start2 crosses one end and comes back along the other, so
        // with parallel directions the outline does not cross itself.
        var result = ArrayList<Drawable>()
        result.add(
            LineDrawable(
                listOf(
                    start1,
                    end1,
                    end2,
                    start2
                ),
                true
            ).apply {
                material = ColorMaterial(ColorRGBA(1f, 1f, 1f, 1f))
            })

        return result
    }
}
