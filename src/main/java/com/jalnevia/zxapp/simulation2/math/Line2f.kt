/*
 * Line segment between two points, with its direction vector computed once at construction. Its
 * methods project points onto the line or segment, test bounding-box containment and find where
 * two segments intersect.
 */
package com.jalnevia.zxapp.simulation2.math

import com.jalnevia.engine.math.Vector2f
import kotlin.math.max
import kotlin.math.min

class Line2f(
    val p0: Vector2f,
    val p1: Vector2f
) {
    val direction = p1 - p0

    override fun toString(): String {
        return "[Line2f p0:$p0, p1:$p1]"
    }

    /**
     * Projects point onto the infinite line using t = (point - p0)·direction / |direction|², then
     * returns p0 + t·direction, written into store when one is given. A zero-length segment
     * returns p0. For example, p0 (0,0), p1 (2,0) and point (5,3) give t 2.5 and the result (5,0).
     */
    fun getClosestPoint(point: Vector2f, store: Vector2f? = null): Vector2f {
        val out = store ?: Vector2f()
        val lengthSq = direction.lengthSquared()
        if (lengthSq < 1e-10f) {
            out.set(p0)
            return out
        }
        out.set(point)
        out.subtractLocal(p0)
        val t = out.dot(direction) / lengthSq
        out.set(direction)
        out.multLocal(t)
        out.addLocal(p0)
        return out
    }

    fun getClosestPointConsiderEndPoint(point: Vector2f, store: Vector2f? = null): Vector2f {
        val out = store ?: Vector2f()
        val lengthSq = direction.lengthSquared()
        if (lengthSq < 1e-10f) {
            out.set(p0)
            return out
        }
        out.set(point)
        out.subtractLocal(p0)
        val t = out.dot(direction) / lengthSq
        // Outside the segment this returns the p0 or p1 instance itself rather than out, so store
        // is then left holding point - p0.
        return when {
            t < 0f -> p0
            t > 1f -> p1
            else -> {
                out.set(direction)
                out.multLocal(t)
                out.addLocal(p0)
            }
        }
    }

    /**
     * Tests only the segment's axis-aligned bounding box, with its edges counted as inside, and
     * not the distance to the line.
     */
    fun containsPoint(p: Vector2f): Boolean {
        return !(p.x < min(p0.x, p1.x) || p.x > max(p0.x, p1.x) ||
                    p.y < min(p0.y, p1.y) || p.y > max(p0.y, p1.y))
    }

    fun intersects(line: Line2f): Vector2f? {
        val o1 = p0
        val o2 = line.p0
        val d1 = direction
        val d2 = line.direction

        // Parametric segment intersection; parallel segments never intersect
        val denominator = d1.cross(d2)
        val diff = o2 - o1
        val tLeft = diff.cross(d1)

        if (denominator == 0f) return null

        // u is the parameter along this segment and t the parameter along the other one. Both must
        // lie in [0,1] for o1 + d1·u to be on both segments.
        val u = diff.cross(d2) / denominator
        val t = tLeft / denominator

        return if (u in 0f..1f && t in 0f..1f) o1 + d1 * u else null
    }
}
