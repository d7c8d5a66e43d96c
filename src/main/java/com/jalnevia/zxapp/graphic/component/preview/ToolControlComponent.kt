/*
 * Keeps the owner node's TransformComponent in step with a matrix supplied from outside. At
 * construction it writes the product of applyTransform and baseTransform into that component. Each
 * later setWorldTransform call applies only the change since the previous matrix, so
 * applyTransform must always hold the last matrix applied.
 */
package com.jalnevia.zxapp.graphic.component.preview

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.TransformComponent

internal class ToolControlComponent(
    baseTransform: Matrix4f,
    node: Node,
    val applyTransform: Matrix4f = Matrix4f()
) :
    Component(node) {
    init {
        val newTransform = applyTransform.mult(baseTransform)
        // If the owner has no TransformComponent, nothing is written; the first match found is the
        // one used.
        this.owner.components.firstOrNull { it is TransformComponent }?.let { component ->
            val transformComp = component as TransformComponent
            transformComp.fromMatrix(
                newTransform
            )
        }
    }

    // Pre-multiplies the owner's transform by the change from the previously applied transform to the new one
    fun setWorldTransform(mat: Matrix4f) {
        // The previous applyTransform is read here, so this line must run before the set below
        // overwrites it.
        val diff = mat.mult(applyTransform.invert())
        applyTransform.set(mat)
        this.owner.components.firstOrNull { it is TransformComponent }?.let { component ->
            val transformComp = component as TransformComponent
            transformComp.preMulti(diff)
        }
    }
}
