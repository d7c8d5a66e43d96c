/*
 * Wraps one face of a model shape as an editable, pickable handle. Moves are forwarded to the
 * shape through changeFace, and picking is a ray–face test that runs only while couldInteract is
 * set. updateDrawable rebuilds the drawable from the face. After the base class assigns the
 * state's material, onAfterGetDrawableList adds a yellow outline for the hovered and selected
 * states and, for double-sided items, turns off culling on every drawable.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.graphic.util.toOutlineDrawable
import com.jalnevia.zxapp.model.entity.geometry.IModelShape

open class EditFaceItem(val modelShape: IModelShape, var face: Face, val isDoubleSide: Boolean = false): EditItem() {

    private var outlineDrawable: Drawable? = null

    override fun onChange(vec: Vector3f) {
        modelShape.changeFace(face, vec)
    }

    override fun testIntersection(camera: Camera, ray: Ray, intersectionPoint: Vector3f): Boolean {
        return if(couldInteract) {
            face.intersect(ray, intersectionPoint)
        } else {
            false
        }
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        listOfDrawable.add(face.toDrawable())
    }

    override fun onAfterGetDrawableList() {
        // Removes the outline added on the previous call, matched by identity, so outlines never
        // pile up across repeated calls.
        listOfDrawable.removeAll { it === outlineDrawable }
        outlineDrawable = null
        super.onAfterGetDrawableList()
        if(state == EditItemState.Hovered || state == EditItemState.Selected) {
            val drawable = face.toOutlineDrawable()
            drawable.material = LineWithWidthMaterial(5f, ColorRGBA(1f, 1f, 0f, 1f)).apply {
                isAlpha =true
            }
            // Culling is off so the outline shows whichever way the face points.
            drawable.material.renderState = RenderState().apply { faceCullMode = RenderState.FaceCullMode.Off }
            listOfDrawable.add(drawable)
            outlineDrawable = drawable
        }
        if(isDoubleSide) {
            for (item in listOfDrawable) {
                // The safe call skips drawables whose material has no render state.
                item.material.renderState?.faceCullMode = RenderState.FaceCullMode.Off
            }
        }
    }


    override fun getNormalMaterial(): Material {
        return HighlightMaterial(normalColor)
    }

    override fun getHoveredMaterial(): Material {
        return HighlightMaterial(hoveredColor)
    }

    override fun getSelectedMaterial(): Material {
        return HighlightMaterial(selectColor)
    }

    override fun getOriginMaterial(): Material {
        return HighlightMaterial(originColor)
    }

    override fun getClosedPoint(p: Vector3f, store: Vector3f?): Vector3f {
        val sotreResult = if(store != null) store else Vector3f()
        // Projects p onto the face's plane, built from its normal and first outline vertex, so the
        // result can lie outside the face's outline; an empty outline throws here.
        Plane(face.getNormal(), face.outLineVertices[0].vec).getClosestPoint(p, sotreResult)
        return sotreResult
    }

    override fun applyRenderState(renderState: RenderState) {
        // getDrawableList calls this for each drawable's state material, so every state renders
        // the face from both sides.
        renderState.faceCullMode = RenderState.FaceCullMode.Off
    }
}
