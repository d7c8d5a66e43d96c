/*
 * Edit handle for one edge of a model shape, drawn as a line whose width lineWith is shared by all
 * four materials. A hit found by ray against edge intersection makes it draggable, and offsets go
 * to the shape's changeEdge. Unlike the loop handle, it is drawn even when it cannot interact; in
 * that case it is faded.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.entity.geometry.IModelShape

class EditDirectionItem(val modelShape: IModelShape, var edge: Edge) : EditItem() {

    /**
     * Line width used by every material this item returns.
     */
    var lineWith = 5f

    override fun applyRenderState(renderState: RenderState) {
        super.applyRenderState(renderState)
        // Culling is off so the line shows from either side.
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
        // Without depth testing or writing, the line is drawn over the shape and hides nothing
        // behind it.
        renderState.depthTest = false
        renderState.depthWrite = false
    }

    override fun onChange(vec: Vector3f) {
        modelShape.changeEdge(edge, vec)
    }

    override fun testIntersection(camera: Camera, ray: Ray, intersectionPoint: Vector3f): Boolean {
        return if (couldInteract) {
            edge.intersect(ray, intersectionPoint, 0.1f)
        } else {
            false
        }
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        // The edge is drawn whatever the value of couldInteract.
        listOfDrawable.add(edge.toDrawable())
    }

    override fun getNormalMaterial(): Material {
        // A non-interactive edge keeps the normal color at alpha 0.3, so it reads as disabled.
        return if (couldInteract.not()) {
            LineWithWidthMaterial(lineWith, ColorRGBA(normalColor.r, normalColor.g, normalColor.b, 0.3f)).apply { isAlpha = true }
        } else {
            LineWithWidthMaterial(lineWith, normalColor).apply { isAlpha = true }
        }
    }

    override fun getHoveredMaterial(): Material {
        return LineWithWidthMaterial(lineWith, hoveredColor).apply { isAlpha = true }
    }

    override fun getSelectedMaterial(): Material {
        return LineWithWidthMaterial(lineWith, selectColor).apply { isAlpha = true }
    }

    override fun getOriginMaterial(): Material {
        return LineWithWidthMaterial(lineWith, originColor).apply { isAlpha = true }
    }

    override fun getClosedPoint(p: Vector3f, store: Vector3f?): Vector3f {
        // Returns the zero vector, reusing store when given, so the drag offset equals the cursor
        // point.
        return (store ?: Vector3f()).apply { set(0f, 0f, 0f) }
    }
}
