/*
 * Subclasses supply drawables from realUpdateMesh, and updateMesh installs them in a child node
 * that holds a GeomComponent. updateControlPosition tracks a control point and lets subclasses
 * adjust it via fixedControlPosition. It then rebuilds the mesh, but only when the point actually
 * moved.
 */
package com.jalnevia.zxapp.graphic.component.preview

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.drawable.Drawable

@StabilityInferred(parameters = 0)
abstract class PreviewComponent(node: Node) : Component(node) {

    protected var controlPoint: Vector3f? = null
    private val lastPoint = Vector3f()

    protected fun updateMesh() {
        val drawableList = realUpdateMesh()
        // The child is named from this component's toString() and created only once there is
        // something to draw; after that it is reused and cleared when the list is empty.
        val child = owner.findFirstChild(this.toString() + "innerGeom") ?: run {
            if (drawableList.isEmpty()) return
            Node(this.toString() + "innerGeom").apply {
                addComponent(GeomComponent(this))
                owner.addChild(this)
            }
        }
        (child.components.filterIsInstance<GeomComponent>().firstOrNull())?.let {
            it.clear()
            it.addDrawable(drawableList)
        }
    }

    /**
     * The default draws nothing, so no child node is ever created for it.
     */
    protected open fun realUpdateMesh(): List<Drawable> {
        return emptyList()
    }

    protected open fun fixedControlPosition(point: Vector3f) {

    }

    fun updateControlPosition(point: Vector3f): Boolean {
        var isChanged = false
        lastPoint.set(point)
        // Non-finite coordinates are rejected without touching the stored control point.
        if (lastPoint.x.isInfinite() || lastPoint.x.isNaN()) return false
        if (lastPoint.y.isInfinite() || lastPoint.y.isNaN()) return false
        if (lastPoint.z.isInfinite() || lastPoint.z.isNaN()) return false
        controlPoint?.let {
            // Moves under 0.01 units are ignored: a 0.005 step gives 0.000025, below the 0.0001
            // threshold, and the call returns false.
            if (lastPoint.distanceSquared(it) > 0.0001f) {
                it.set(lastPoint)
                isChanged = true
            }
        } ?: run {
            // Cloned so that lastPoint can keep serving as scratch space on later calls.
            controlPoint = lastPoint.clone()
            isChanged = true
        }
        if (isChanged) {
            fixedControlPosition(controlPoint!!)
            updateMesh()
        }
        return isChanged
    }
}
