/*
 * Casts a ray against planes, triangles, line segments and spheres, and projects points onto its
 * line. Each test solves for the parameter t of origin + t · direction and rejects t < 0. The hit
 * is written into the optional store only when the test passes, so store keeps its value on a
 * miss; the segment test writes store in every case. Direction need not be unit length, and t is
 * measured in multiples of it.
 */
package com.jalnevia.engine.math

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * A half-line from origin along direction. Both vectors are copied in. Hits count only at or in
 * front of the origin.
 */
class Ray(origin: Vector3f = Vector3f(), direction: Vector3f = Vector3f(0f, 0f, 1f)) {
    val origin = Vector3f(origin)
    val direction = Vector3f(direction)

    /**
     * Writes the hit point into store when there is one. A ray parallel to the plane, or one that
     * points away from it, misses.
     */
    fun intersectWithPlane(plane: Plane, store: Vector3f? = null): Boolean {
        val denominator = plane.normal.dot(direction)
        if (denominator == 0f) {
            return false
        }
        // Plane y = 0 (normal (0,1,0), constant 0), origin (0,5,0), direction (0,-1,0):
        // denominator -1, t = (0 - 5) / -1 = 5, hit (0,0,0).
        val t = (plane.constant - plane.normal.dot(origin)) / denominator
        if (t < 0f) {
            return false
        }
        store?.set(direction)?.multLocal(t)?.addLocal(origin)
        return true
    }

    /**
     * Möller–Trumbore test against both faces of the triangle; writes the hit point into store.
     * A point on an edge counts as a hit.
     */
    fun intersectWithTriangle(triangle: Triangle, store: Vector3f? = null): Boolean {
        val edge1 = triangle.p1.subtract(triangle.p0)
        val edge2 = triangle.p2.subtract(triangle.p0)
        val pvec = direction.cross(edge2)
        val det = edge1.dot(pvec)
        // A determinant near zero means the ray runs in the triangle's plane; abs lets hits on
        // either winding through.
        if (abs(det) < EPSILON) {
            return false
        }
        val invDet = 1f / det
        val tvec = origin.subtract(triangle.p0)
        // u and v are barycentric weights of p1 and p2; a hit needs both at least 0 and u + v at
        // most 1.
        val u = tvec.dot(pvec) * invDet
        if (u < 0f || u > 1f) {
            return false
        }
        val qvec = tvec.crossLocal(edge1)
        val v = direction.dot(qvec) * invDet
        if (v < 0f || u + v > 1f) {
            return false
        }
        val t = edge2.dot(qvec) * invDet
        if (t < 0f) {
            return false
        }
        store?.set(direction)?.multLocal(t)?.addLocal(origin)
        return true
    }

    /**
     * Whether the ray passes within tolerance of the segment from p0 to p1. The point of the ray
     * closest to the segment is written into store.
     */
    fun intersectWithLineSegment(p0: Vector3f, p1: Vector3f, store: Vector3f?, tolerance: Float): Boolean {
        // Closest points of origin + t * direction (t >= 0) and p0 + s * segment (0 <= s <= 1).
        val segment = p1.subtract(p0)
        val r = origin.subtract(p0)
        val a = direction.dot(direction)
        val e = segment.dot(segment)
        val f = segment.dot(r)
        val c = direction.dot(r)
        var t: Float
        var s: Float
        if (e <= EPSILON) {
            // The segment is a single point.
            s = 0f
            // Closest point of the ray to that single point, clamped to the origin.
            t = maxOf(-c / a, 0f)
        } else {
            val b = direction.dot(segment)
            val denominator = a * e - b * b
            // Parallel lines have no single closest pair; the ray's origin is taken.
            t = if (denominator > EPSILON) maxOf((b * f - c * e) / denominator, 0f) else 0f
            // Origin (0,0,0), direction (1,0,0) and segment (2,-1,0) to (2,1,0) give a = 1, e = 4,
            // b = 0, c = -2 and f = 2. Then t = 8 / 4 = 2 and s = 2 / 4 = 0.5, so both points are
            // (2,0,0) and the distance is 0.
            s = (b * t + f) / e
            if (s < 0f) {
                s = 0f
                // With s clamped to the end p0, t is recomputed as the ray's closest approach to
                // p0.
                t = maxOf(-c / a, 0f)
            } else if (s > 1f) {
                s = 1f
                // For the end p1, (p1 - origin) · direction equals b - c.
                t = maxOf((b - c) / a, 0f)
            }
        }
        val pointOnRay = direction.mult(t).addLocal(origin)
        val pointOnSegment = segment.multLocal(s).addLocal(p0)
        store?.set(pointOnRay)
        return pointOnRay.distance(pointOnSegment) <= tolerance
    }

    /**
     * Writes the nearest hit in front of the origin into store; from inside the sphere that is
     * where the ray leaves it.
     */
    fun intersectWithSphere(center: Vector3f, radius: Float, store: Vector3f? = null): Boolean {
        val diff = origin.subtract(center)
        val a = direction.dot(direction)
        val b = diff.dot(direction)
        val c = diff.dot(diff) - radius * radius
        val discriminant = b * b - a * c
        if (discriminant < 0f) {
            return false
        }
        val root = sqrt(discriminant)
        // Half-b form of a·t² + 2b·t + c = 0. Origin (0,0,-5), direction (0,0,1), centre 0 and
        // radius 1 give b = -5, c = 24, discriminant 1, t = 4 and hit (0,0,-1).
        var t = (-b - root) / a
        if (t < 0f) {
            // The near root is behind the origin, as when the origin is inside (c < 0), so the far
            // root is tried.
            t = (-b + root) / a
            if (t < 0f) {
                return false
            }
        }
        store?.set(direction)?.multLocal(t)?.addLocal(origin)
        return true
    }

    /**
     * The foot of the perpendicular from point onto the ray's line.
     */
    fun projectPoint(point: Vector3f): Vector3f {
        // Not clamped to t >= 0, so a point behind the origin projects behind it too.
        val t = point.subtract(origin).dot(direction) / direction.dot(direction)
        return direction.mult(t).addLocal(origin)
    }

    override fun toString(): String {
        return "Ray [Origin: $origin, Direction: $direction]"
    }

    private companion object {
        const val EPSILON = 1e-12f
    }
}
