/*
 * Edit handle for one loop of a model shape: it draws the loop as a 5-wide line and picks it by
 * intersecting the mouse ray with the loop. Drag offsets from the controller go to the shape's
 * changeLoop. The handle is drawn without depth testing or depth writing, so it shows over the
 * shape's surfaces.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.geometry.Loop
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.entity.geometry.IModelShape

class EditCircleItem(val modelShape: IModelShape, var loop: Loop) : EditItem() {

    override fun applyRenderState(renderState: RenderState) {
        super.applyRenderState(renderState)
        // Culling is off, so the loop shows from either side.
        renderState.faceCullMode = RenderState.FaceCullMode.Off
        when (state) {
            EditItemState.Normal -> {
            }

            EditItemState.Hovered -> {
            }

            EditItemState.Selected -> {
            }

            EditItemState.Origin -> {
            }
        }
        // With depth test and depth write off, the loop is drawn over the geometry and does not
        // hide anything drawn after it.
        renderState.depthTest = false
        renderState.depthWrite = false
    }

    override fun onChange(vec: Vector3f) {
        modelShape.changeLoop(loop, vec)
    }

    override fun testIntersection(camera: Camera, ray: Ray, intersectionPoint: Vector3f): Boolean {
        return if (couldInteract) {
            // The hit point is written into intersectionPoint; when several items are hit, the
            // controller keeps the one nearest the ray origin.
            loop.intersect(ray, intersectionPoint)
        } else {
            false
        }
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        // When couldInteract is false, the list stays empty and nothing is drawn.
        if (couldInteract) {
            listOfDrawable.add(loop.toDrawable())
        }
    }

    override fun getNormalMaterial(): Material {
        return LineWithWidthMaterial(5f, normalColor).apply { isAlpha = true }
    }

    override fun getHoveredMaterial(): Material {
        return LineWithWidthMaterial(5f, hoveredColor).apply { isAlpha = true }
    }

    override fun getSelectedMaterial(): Material {
        return LineWithWidthMaterial(5f, selectColor).apply { isAlpha = true }
    }

    override fun getOriginMaterial(): Material {
        return LineWithWidthMaterial(5f, originColor).apply { isAlpha = true }
    }

    override fun getClosedPoint(p: Vector3f, store: Vector3f?): Vector3f {
        // Returns the zero vector, reusing store when it is given, so the controller's offset
        // (point minus closest point) equals the dragged point itself.
        return (store ?: Vector3f()).apply { set(0f, 0f, 0f) }
    }
}
