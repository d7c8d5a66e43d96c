package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.materials.Material

/**
 * Wraps prebuilt drawables for display only: it never reacts to changes and never reports a hit.
 */
class EditGenericItem(val cachedGpuAnimDrawablesForEditItem: List<Drawable>) : EditItem() {
    private val listOfOwnMaterial = cachedGpuAnimDrawablesForEditItem.map { it.material }

    override fun onChange(vec: Vector3f) {
        // do nothing
    }

    override fun testIntersection(
        camera: Camera,
        ray: Ray,
        intersectionPoint: Vector3f
    ): Boolean {
        return false
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        listOfDrawable.addAll(cachedGpuAnimDrawablesForEditItem)
    }

    // getDrawableList gives every drawable the state's material; each one's own is put back, so
    // the look never changes with state.
    override fun onAfterGetDrawableList() {
        listOfDrawable.forEachIndexed { i, drawable -> drawable.material = listOfOwnMaterial[i] }
    }

    override fun getNormalMaterial(): Material {
        // Every state returns the first drawable's own material; an empty list throws here.
        return cachedGpuAnimDrawablesForEditItem.first().material!!
    }

    override fun getHoveredMaterial(): Material {
        return cachedGpuAnimDrawablesForEditItem.first().material!!
    }

    override fun getSelectedMaterial(): Material {
        return cachedGpuAnimDrawablesForEditItem.first().material!!
    }

    override fun getOriginMaterial(): Material {
        return cachedGpuAnimDrawablesForEditItem.first().material!!
    }


}
