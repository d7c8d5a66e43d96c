/*
 * An axis-aligned bounding box kept as two mutable corner vectors, with tests for point
 * containment, box overlap and ray or segment hits. Every test compares against min and max with
 * inclusive bounds. The ray and segment tests share one slab test and differ only in the range of
 * t allowed. set is the only member that changes the corners, and it copies values into them.
 */
package com.jalnevia.engine.math

import java.util.Objects
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * An axis-aligned box from min to max; the vectors passed in are kept, not copied. The default
 * box starts inverted (min = MIN_INIT, max = MAX_INIT), so it is invalid until it is set.
 */
class AABB(
    val min: Vector3f = Vector3f.MIN_INIT.clone(),
    val max: Vector3f = Vector3f.MAX_INIT.clone()
) {

    /**
     * Copies the values, so later changes to aabb do not reach this box.
     */
    fun set(aabb: AABB): AABB {
        min.set(aabb.min)
        max.set(aabb.max)
        return this
    }

    /**
     * A box of zero size on some axis is still valid; an inverted one is not.
     */
    fun isValid(): Boolean {
        return min.x <= max.x && min.y <= max.y && min.z <= max.z
    }

    /**
     * The midpoint (min + max) / 2. For example, min (0, 0, 0) and max (2, 4, 6) give (1, 2, 3).
     */
    fun center(): Vector3f {
        return min.add(max).multLocal(0.5f)
    }

    /**
     * Bounds are inclusive: a point on a face is inside.
     */
    fun contains(point: Vector3f): Boolean {
        return point.x >= min.x && point.x <= max.x &&
                point.y >= min.y && point.y <= max.y &&
                point.z >= min.z && point.z <= max.z
    }

    /**
     * Overlap with the box from otherMin to otherMax; touching faces count.
     */
    fun intersect(otherMin: Vector3f, otherMax: Vector3f): Boolean {
        return min.x <= otherMax.x && max.x >= otherMin.x &&
                min.y <= otherMax.y && max.y >= otherMin.y &&
                min.z <= otherMax.z && max.z >= otherMin.z
    }

    fun intersect(other: AABB): Boolean {
        return intersect(other.min, other.max)
    }

    /**
     * Whether the ray, from its origin forward, passes through the box.
     */
    fun intersect(ray: Ray): Boolean {
        // When the origin is inside the box, tMin stays 0 and the test passes.
        return clipSegment(ray.origin, ray.direction, 0f, Float.POSITIVE_INFINITY)
    }

    /**
     * Whether the segment from line.p0 to line.p1 passes through the box.
     */
    fun intersect(line: Line): Boolean {
        // The direction is p1 − p0 and is not normalised, so t in [0, 1] covers exactly the points
        // from p0 to p1.
        return clipSegment(line.p0, line.p1.subtract(line.p0), 0f, 1f)
    }

    /**
     * Slab test: narrows [tMin, tMax] of origin + t * direction to each axis' slab in turn; the
     * box is hit when the range is not empty at the end.
     */
    private fun clipSegment(origin: Vector3f, direction: Vector3f, tStart: Float, tEnd: Float): Boolean {
        var tMin = tStart
        var tMax = tEnd
        for (i in 0..2) {
            val o = origin[i]
            val d = direction[i]
            // A near-zero direction component would make the divisions below blow up, so that axis
            // is tested by position instead.
            if (abs(d) < 1e-12f) {
                // Parallel to this slab: inside it for every t, or never.
                if (o < min[i] || o > max[i]) {
                    return false
                }
            } else {
                // For example, with origin x = −1, d = 1 and the box spanning x from 0 to 2, this
                // gives t1 = 1 and t2 = 3. The range then narrows to [max(0, 1), min(∞, 3)] = [1,
                // 3].
                val t1 = (min[i] - o) / d
                val t2 = (max[i] - o) / d
                // min and max of t1 and t2 handle a negative direction, where the max plane is
                // crossed first.
                tMin = max(tMin, min(t1, t2))
                tMax = min(tMax, max(t1, t2))
                if (tMin > tMax) {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Built from the same two fields that equals compares.
        return Objects.hash(min, max)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AABB) {
            return false
        }
        return min == other.min && max == other.max
    }

    override fun toString(): String {
        return "AABB(min=$min, max=$max)"
    }
}
