/*
 * Tests a 2D ray against a segment and a circle, each by solving for the ray parameter t and
 * rejecting hits behind the origin.
 */
package com.jalnevia.engine.math

import kotlin.math.abs

/**
 * A half-line in the plane from origin along direction. Both vectors are copied in.
 */
class Ray2f(origin: Vector2f, direction: Vector2f) {
    val origin = Vector2f(origin)
    val direction = Vector2f(direction)

    /**
     * Whether the ray crosses the segment from p0 to p1 (ends included); the crossing point is
     * written into store. A segment parallel to the ray never counts.
     */
    fun intersectWithLineSegment(p0: Vector2f, p1: Vector2f, store: Vector2f? = null): Boolean {
        val segment = p1.subtract(p0)
        val denominator = direction.cross(segment)
        if (abs(denominator) < 1e-12f) {
            return false
        }
        val toStart = p0.subtract(origin)
        // Origin (0,0), direction (1,0) and segment (2,-1) to (2,1) give denominator 2, t = 4 / 2
        // = 2 and s = 1 / 2 = 0.5, so the crossing is (2,0).
        val t = toStart.cross(segment) / denominator
        val s = toStart.cross(direction) / denominator
        if (t < 0f || s < 0f || s > 1f) {
            return false
        }
        store?.set(origin.x + direction.x * t, origin.y + direction.y * t)
        return true
    }

    /**
     * Whether the ray, from its origin forward, comes within radius of center.
     */
    fun intersectsWithCircle(center: Vector2f, radius: Float): Boolean {
        val toCenter = center.subtract(origin)
        // Clamping t to 0 tests a circle behind the origin against the origin itself.
        val t = (toCenter.dot(direction) / direction.lengthSquared()).coerceAtLeast(0f)
        val closest = direction.mult(t).addLocal(origin)
        return closest.distanceSquared(center) <= radius * radius
    }
}
