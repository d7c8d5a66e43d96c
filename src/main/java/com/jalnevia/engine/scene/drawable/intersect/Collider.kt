/*
 * Base for mesh hit tests. Subclasses supply a local-space ray test. The screen-point test builds
 * a camera ray, moves it into mesh-local space with the inverse matrix, runs that local test, then
 * maps the hit point out with the forward matrix.
 */
package com.jalnevia.engine.scene.drawable.intersect

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.ISplit
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.util.createRayByScreenPosition

abstract class Collider(val mesh: Mesh) : ISplit {

    /**
     * 射线需位于局部空间
     */
    abstract fun intersect(ray: Ray, intersectionPoint: Vector3f? = null, normal: Vector3f? = null): Boolean

    abstract fun intersect(camera: Camera, min: Vector2f, max: Vector2f, matInWorldSpace: Matrix4f): Boolean

    open fun intersect(
        camera: Camera, screenPoint: Vector2f,
        matInWorldSpace: Matrix4f, matrixWorldSpaceInv: Matrix4f,
        intersectionPoint: Vector3f? //设置 null,不计算相交点
        ,
        normal: Vector3f? = null //设置 null,默认不计算法线
    ): Boolean {
        val ray = createRayByScreenPosition(camera, screenPoint)
        val rayLocal = Ray(Vector3f(), Vector3f())
        // The direction goes through multNormal and the origin through mult, so each takes its own
        // transform into local space.
        matrixWorldSpaceInv.multNormal(ray.direction, rayLocal.direction)
        matrixWorldSpaceInv.mult(ray.origin, rayLocal.origin)
        val f = intersect(rayLocal, intersectionPoint,normal)
        // The point is converted only on a hit and only when requested; any normal stays in local
        // space.
        if (f && intersectionPoint != null) {
            matInWorldSpace.mult(intersectionPoint, intersectionPoint)
        }
        return f
    }

    abstract fun updateData()

    /**
     * Reports no box overlap unless a subclass overrides it.
     */
    override fun intersectAABB(min: Vector3f, max: Vector3f): Boolean = false
}
