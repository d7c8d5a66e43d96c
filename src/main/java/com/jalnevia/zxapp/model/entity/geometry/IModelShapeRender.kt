/*
 * Exposes the drawables that render a shape.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.scene.drawable.Drawable

interface IModelShapeRender {
    val drawableList: List<Drawable>
}
