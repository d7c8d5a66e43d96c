/*
 * Adds two geometric queries to a Mesh, both reading the position buffer as packed x, y, z floats.
 * whichSide classifies the whole shape against a plane, checking vertices one by one and stopping
 * at the first that rules out a single side. The inner collider, which Box and Cylinder create and
 * assign in their constructors, reads the index buffer as a triangle list and keeps the hit
 * closest to the ray origin.
 */
package com.jalnevia.engine.scene.drawable.shape

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.intersect.ShapeCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * A mesh built from a primitive (box, sphere, cylinder, arrow) in its own local space.
 */
abstract class Shape : Mesh() {

    /**
     * Positive or Negative when every vertex lies on that side of the plane, otherwise None.
     */
    open fun whichSide(plane: Plane): Plane.Side {
        // Without a position buffer the answer is None, the same as for a straddling shape.
        val positions = getBuffer(VertexBuffer.Type.POSITION)?.dataReadOnly as FloatBuffer? ?: return Plane.Side.None
        val point = Vector3f()
        var positive = false
        var negative = false
        // limit / 3 is the vertex count; integer division drops a trailing partial vertex.
        for (i in 0 until positions.limit() / 3) {
            point.set(positions.get(i * 3), positions.get(i * 3 + 1), positions.get(i * 3 + 2))
            when (plane.whichSide(point)) {
                Plane.Side.Positive -> positive = true
                Plane.Side.Negative -> negative = true
                // A vertex on the plane makes the whole shape count as straddling, so it returns
                // at once.
                Plane.Side.None -> return Plane.Side.None
            }
            if (positive && negative) {
                return Plane.Side.None
            }
        }
        // Reached only when all vertices lie on one side; an empty position buffer also ends here
        // and counts as Positive.
        return if (negative) Plane.Side.Negative else Plane.Side.Positive
    }

    /**
     * Ray test against the shape's own triangles; the nearest hit to the ray origin wins.
     */
    protected open inner class TriangleShapeCollider : ShapeCollider(this@Shape) {
        override fun intersect(ray: Ray, intersectionPoint: Vector3f?, normal: Vector3f?): Boolean {
            val positions = getBuffer(VertexBuffer.Type.POSITION)?.dataReadOnly as FloatBuffer? ?: return false
            val indices = getBuffer(VertexBuffer.Type.INDEX)?.dataReadOnly as IntBuffer? ?: return false
            // Builds a fresh vector on every call, so each triangle owns its corners.
            val vertex = { i: Int -> Vector3f(positions.get(i * 3), positions.get(i * 3 + 1), positions.get(i * 3 + 2)) }
            var nearest: Triangle? = null
            var nearestPoint: Vector3f? = null
            for (t in 0 until indices.limit() / 3) {
                val triangle = Triangle(vertex(indices.get(t * 3)), vertex(indices.get(t * 3 + 1)), vertex(indices.get(t * 3 + 2)))
                val point = Vector3f()
                if (ray.intersectWithTriangle(triangle, point)) {
                    // Strict < keeps the earlier triangle when two hits are equally far, such as
                    // on an edge two triangles share.
                    if (nearestPoint == null || point.distance(ray.origin) < nearestPoint.distance(ray.origin)) {
                        nearest = triangle
                        nearestPoint = point
                    }
                }
            }
            // No triangle was hit, so the output vectors are left untouched.
            if (nearestPoint == null) {
                return false
            }
            intersectionPoint?.set(nearestPoint)
            // nearest is assigned together with nearestPoint, so it is non-null here; a null
            // output argument skips that copy.
            normal?.set(nearest!!.normal)
            return true
        }
    }
}
