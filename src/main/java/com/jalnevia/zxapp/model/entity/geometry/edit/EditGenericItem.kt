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

    override fun getNormalMaterial(): Material {
        // Every state returns the first drawable's own material, so the look never changes with
        // state; an empty list throws here.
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
