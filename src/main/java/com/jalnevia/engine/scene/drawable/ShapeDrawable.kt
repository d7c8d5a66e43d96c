/*
 * Uses a Shape as the drawable's mesh and forwards bounding-volume, ray and box-select tests to
 * that mesh. Copies share the same Shape object rather than cloning it.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.drawable.shape.Shape

class ShapeDrawable : Drawable {
    /**
     * A plain field that starts false and changes only when assigned from outside.
     */
    override var isDirty: Boolean = false

    // Bounding and hit tests are delegated to the shape mesh
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume? {
        return mesh.calculate(matInWorldSpace)
    }

    /**
     * Mesh's own intersect returns false when the mesh has no collider.
     */
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        return mesh.intersect(ray, intersectionPoint)
    }

    override fun intersect(camera: Camera, min: Vector2f, max: Vector2f, matInWorldSpace: Matrix4f): Boolean {
        return mesh.intersect(camera, min, max, matInWorldSpace)
    }

    constructor(shape: Shape) : super() {
        this.mesh = shape
    }

    constructor(shapeDrawable: ShapeDrawable) : super(shapeDrawable) {
        // Both drawables then draw and hit-test the same shape instance, so a change to its
        // buffers shows in both.
        this.mesh = shapeDrawable.mesh
    }

    override fun clone(): Drawable {
        return ShapeDrawable(this)
    }
}
