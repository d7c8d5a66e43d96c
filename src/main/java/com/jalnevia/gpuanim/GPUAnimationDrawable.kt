/*
 * Wraps a mesh as a drawable whose bounds and ray tests come from an optional cylinder rather than
 * the mesh itself. Without a cylinder, bounds fall back to a default BoundingBox and rays never
 * hit. The dirty flag always reads false, and writes to it are ignored.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.shape.Cylinder

class GPUAnimationDrawable(mesh: Mesh) : Drawable() {
    init {
        this.mesh = mesh
    }

    override fun clone(): Drawable {
        val drawable = GPUAnimationDrawable(mesh)
        // The constructor gets the original mesh, which is then replaced by a clone. The cylinder
        // is not copied, so the clone starts with none.
        drawable.mesh = mesh.clone()
        drawable.material = material.clone()
        return drawable
    }

    override var isDirty: Boolean
        get() = false
        set(_) {}

    public var cylinderForCalcBoundingBox: Cylinder? = null
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume {
        return cylinderForCalcBoundingBox?.calculate(matInWorldSpace) ?: BoundingBox()
    }

    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        return cylinderForCalcBoundingBox?.intersect(ray, intersectionPoint) ?: false
    }
}
