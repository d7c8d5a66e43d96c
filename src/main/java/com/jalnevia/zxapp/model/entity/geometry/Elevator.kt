/*
 * Extruded shape built from base edges. Each edge is swept along direction to form a wall quad,
 * and a fixed vertical strip of 3 units sits above each wall. Both constructors and applyTransform
 * rebuild the body from baseEdges, then regenerate drawables and the geometry component, so
 * baseEdges is the source the geometry comes from. Faces draw translucent with culling off, vertex
 * and face edits are ignored, and edit items cannot be interacted with.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.utils.clearAndAddAll

class Elevator : ModelShape {
    var height = 3f
    var direction = Vector3f.UNIT_Z.clone()
    /**
     * The copy constructor deep-copies these, so applyTransform on a clone leaves the source's
     * edges untouched.
     */
    private val baseEdges = mutableListOf<Edge>()

    constructor(domain: Domain, edges: List<Edge>, height: Float, direction: Vector3f) : super(domain) {
        this.height = height
        this.direction = direction
        this.baseEdges += edges
        body = this.createBody()
        regenerateDrawable()
        updateGeomComponent()
    }

    constructor(elevator: Elevator) : super(elevator) {
        this.baseEdges.clearAndAddAll(elevator.baseEdges.map {
            Edge(Vertex(it.p0.vec.clone()), Vertex(it.p1.vec.clone()))
        })
        // direction is copied so the clone extrudes along the same axis as the source.
        direction = elevator.direction.clone()
        height = elevator.height
        body = this.createBody()
        regenerateDrawable()
        updateGeomComponent()
    }

    override val needSplit get() = false

    override fun createBody(): Body {
        val body = Body()
        var height = height
        // Scales the extrusion length by 1/(UNIT_Z·direction) so the vertical rise equals height.
        // For example, direction (0.6, 0, 0.8) with height 3 gives a length of 3.75, which rises
        // 3.75 × 0.8 = 3. A horizontal direction keeps height unscaled.
        Vector3f.UNIT_Z.clone().dot(direction).takeIf { it != 0f }?.let { dot ->
            height = 1f / dot * this.height
        }
        baseEdges.forEach  { edge ->
            val p0 = edge.p1.vec + direction * height
            val p1 = edge.p0.vec + direction * height
            body.addFace(*arrayOf(edge.p0.vec, edge.p1.vec, p0, p1))
            // Fixed 3-unit vertical strip above the wall's top edge, independent of height and
            // direction.
            val roof = listOf(p1, p0, p0 + Vector3f(0f, 0f, 3f), p1 + Vector3f(0f, 0f, 3f))
            body.addFace(*roof.toTypedArray())
        }
        return body
    }

    override fun changeVertex(vertex: Vertex, vec: Vector3f) {

    }

    override fun changeFace(face: Face, vec: Vector3f) {

    }

    override fun getEditItems(): List<EditItem> {
        val list = mutableListOf<EditItem>()
        body.faces.forEach {
            // Only faces with at least three outline vertices become edit items, and each is
            // marked non-interactive.
            if (it.outLineVertices.size > 2) {
                list.add(EditFaceItem(this, it).apply {
                    couldInteract = false
                })
            }
        }
        return list
    }

    override fun generateDrawable() {
        solidDrawableList.clearAndAddAll(body.faces.map { face ->
            face.toDrawable().also {
                // Translucent fill, with culling off so walls show from both sides.
                it.material = ColorMaterial(ColorRGBA(1f, 0.67f, 0.67f, 0.3f))
                it.material.isAlpha = true
                it.material.renderState.faceCullMode = RenderState.FaceCullMode.Off
            }
        })
        wireframeDrawableList.clear()
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    override fun generateMultiSelectDrawable() {
        multiSelectDrawableList.clearAndAddAll(
            body.faces.map { face ->
                face.toDrawable().also {
                    it.material = HighlightMaterial(ColorRGBA.fromRGBA255(243, 252, 52, 255))
                }
            })
    }

    override fun clone(): BaseEntity {
        return Elevator(this)
    }

    /**
     * Transforms the base vertices in place, because mult writes back into the same vector, then
     * rebuilds. direction and height are not transformed.
     */
    fun applyTransform(transform: Transform) {
        val matrix = transform.toTransformMatrix()
        baseEdges.forEach { edge ->
            matrix.mult(edge.p0.vec, edge.p0.vec)
            matrix.mult(edge.p1.vec, edge.p1.vec)
        }
        body = createBody()
        regenerateDrawable()
        updateGeomComponent()
    }
}
