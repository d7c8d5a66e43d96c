/*
 * Wraps a ModelShape for preview use; drawables is read from the model on every access, so it
 * reflects the model's current list.
 */
package com.jalnevia.zxapp.graphic.component.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.model.entity.geometry.ModelShape

@StabilityInferred(parameters = 0)
class PreviewModelHandler(val model: ModelShape) {

    val drawables: List<Drawable>
        get() = model.drawableList

    fun clone(): PreviewModelHandler {
        // The model is shared, not copied
        return PreviewModelHandler(model)
    }
}
