/*
 * Base for editable handles: each subclass supplies a picking test, a way to apply a move, and one
 * material per EditItemState. Callers set state and couldInteract, call updateDrawable to rebuild
 * the drawables, then call getDrawableList. That call assigns the state's material to each
 * drawable, lets the subclass adjust the render state, and finally runs onAfterGetDrawableList for
 * extras.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.materials.Material

abstract class EditItem {
    protected val originColor = ColorRGBA.blue
    protected val normalColor = ColorRGBA.fromRGBA255(121, 126, 26, 255)
    protected val hoveredColor  = ColorRGBA.fromRGBA255(243, 252, 52, 255)
    /**
     * Hovered and selected share one colour, so those states look alike unless a subclass picks
     * other materials.
     */
    protected val selectColor = ColorRGBA.fromRGBA255(243, 252, 52, 255)

    var couldInteract = false
    var state = EditItemState.Normal

    protected val listOfDrawable = mutableListOf<Drawable>()

    abstract fun onChange(vec: Vector3f)

    abstract fun testIntersection(
        camera: Camera,
        ray: Ray,
        intersectionPoint: Vector3f
    ): Boolean

    abstract fun updateDrawable()

    fun getDrawableList(): List<Drawable> {
        return getDrawableList(state)
    }

    fun getDrawableList(itemState: EditItemState): List<Drawable> {
        for (it in listOfDrawable) {
            // A material getter runs once per drawable, so subclasses that build a new material
            // hand each drawable its own instance.
            val material = when (itemState) {
                EditItemState.Hovered -> getHoveredMaterial()
                EditItemState.Normal -> getNormalMaterial()
                EditItemState.Selected -> getSelectedMaterial()
                EditItemState.Origin -> getOriginMaterial()
            }
            it.material = material
            applyRenderState(it.material.renderState)
        }
        onAfterGetDrawableList()
        return listOfDrawable
    }

    open fun onAfterGetDrawableList() { }

    abstract fun getNormalMaterial(): Material
    abstract fun getHoveredMaterial(): Material
    abstract fun getSelectedMaterial(): Material
    abstract fun getOriginMaterial(): Material

    open fun applyRenderState(renderState: RenderState) {

    }

    open fun getClosedPoint(p: Vector3f, store: Vector3f? = null): Vector3f {
        // By default the closest point is p itself, copied into store when one is given.
        val store = if(store != null) store else Vector3f()
        store.set(p)
        return store
    }
}
