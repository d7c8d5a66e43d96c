/*
 * Models a line segment from p0 to p1, with a unit direction, a padded axis-aligned box and a
 * midpoint that are filled in when the object is built. The queries cover plane and segment
 * intersection, the closest point with or without clamping to the ends, distance, and a
 * point-on-segment test. intersectWithLine uses the box as a quick rejection before the
 * cross-product math. set copies new endpoints, but direction is fixed at construction, and the
 * box and midpoint keep their old values until calculateAABB runs again.
 */
package com.jalnevia.engine.math

import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.engine.util.clamp
import kotlin.math.max
import kotlin.math.min

class Line(val p0: Vector3f, val p1: Vector3f) {
    val direction = p1.minus(p0).normalizeLocal()
    val aabb = AABB()
    val midPoint = Vector3f()

    init {
        calculateAABB()
    }

    /**
     * Resets the box to MIN_INIT/MAX_INIT and grows it with both endpoints. Any axis thinner than
     * 0.1 is then widened about its centre, so a segment lying in an axis plane still has
     * thickness for the overlap test.
     */
    fun calculateAABB() {
        aabb.min.set(Vector3f.MIN_INIT.clone())
        aabb.max.set(Vector3f.MAX_INIT.clone())

        calculateMinAndMax(aabb.min, aabb.max, p0)
        calculateMinAndMax(aabb.min, aabb.max, p1)
        // 确保厚度不为零
        val extent = aabb.max.minus(aabb.min)

        if (extent.x < 0.1f) {
            aabb.min.x = (aabb.min.x + aabb.max.x) / 2 - 0.1f / 2
            aabb.max.x = (aabb.min.x + aabb.max.x) / 2 + 0.1f / 2
        }

        if (extent.y < 0.1f) {
            aabb.min.y = (aabb.min.y + aabb.max.y) / 2 - 0.1f / 2
            aabb.max.y = (aabb.min.y + aabb.max.y) / 2 + 0.1f / 2
        }

        if (extent.z < 0.1f) {
            aabb.min.z = (aabb.min.z + aabb.max.z) / 2 - 0.1f / 2
            aabb.max.z = (aabb.min.z + aabb.max.z) / 2 + 0.1f / 2
        }

        midPoint.set(p0.plus(p1).multLocal(0.5f))
    }

    /**
     * Check for Line & Plane Intersection
     * NOTE: If there is an intersection, intersectionPoint will be set to that point
     * @param plane
     * @param intersectionPoint: OUT
     * @return true if there is an intersection point, false otherwise
     */
    fun intersectWithPlane(
        plane: Plane,
        intersectionPoint: Vector3f? = null
    ): Boolean {

        var result = false
        val lineRay = Ray(p0, p1.minus(p0).normalizeLocal())
        if (lineRay.intersectWithPlane(plane, intersectionPoint)) {
            // The ray starts at p0 and points toward p1, so a hit counts only when it is no
            // farther from p0 than p1 is.
            result = (intersectionPoint!!.distanceSquared(p0) <= p1.distanceSquared(p0))
        }
        return result
    }

    fun closestPointConsiderEndPoint(p: Vector3f): Vector3f {
        val segment = p1.minus(p0)
        // A segment of near-zero length has no usable direction, so p1 is returned instead of
        // dividing by zero below.
        if (segment.isSimilar(Vector3f.ZERO, 1.0e-5f)) {
            return p1.clone()
        }
        // t is the projection parameter, with 0 at p0 and 1 at p1. For p0=(0,0,0), p1=(2,0,0) and
        // p=(3,1,0), t=6/4=1.5, which clamps to p1.
        val t = p.minus(p0).dot(segment) / segment.lengthSquared()
        return if (t <= 0f) {
            p0.clone()
        } else if (t >= 1f) {
            p1.clone()
        } else p0.plus(segment.times(t))
    }

    fun closestPointIgnoreEndPoint(p: Vector3f): Vector3f {
        val segment = p1.minus(p0)
        if (segment.isSimilar(Vector3f.ZERO, 1.0e-5f)) {
            return p1.clone()
        }
        val t = p.minus(p0).dot(segment) / segment.lengthSquared()
        // Unclamped, so the result for the example above is (3,0,0), on the infinite line.
        return p0.plus(segment.times(t))
    }

    fun distance(p: Vector3f): Float {
        return p.distance(closestPointConsiderEndPoint(p))
    }

    // 判断点是否在线段上
    fun containsPoint(point: Vector3f, excludeEndPoint: Boolean = false): Boolean {
        val p0 = this.p0
        val p1 = this.p1

        // 如果点不在直线上直接返回 false
        if ((point.x - p0.x) * (p1.y - p0.y) != (point.y - p0.y) * (p1.x - p0.x) ||
            (point.y - p0.y) * (p1.z - p0.z) != (point.z - p0.z) * (p1.y - p0.y) ||
            (point.z - p0.z) * (p1.x - p0.x) != (point.x - p0.x) * (p1.z - p0.z)
        ) {
            return false
        }

        // 检查点是否在 AABB 内
        if (point.x < min(p0.x, p1.x) || point.x > max(p0.x, p1.x) ||
            point.y < min(p0.y, p1.y) || point.y > max(p0.y, p1.y) ||
            point.z < min(p0.z, p1.z) || point.z > max(p0.z, p1.z)
        ) {
            return false
        }

        if (excludeEndPoint) {
            // 排除端点的情况
            return point != this.p0 && point != this.p1
        }
        return true
    }

    override fun toString(): String {

        return "line p0=$p0, p1=$p1"
    }

    fun set(line: Line) {
        p0.set(line.p0)
        p1.set(line.p1)
    }

    // 求交点
    fun intersectWithLine(
        other: Line,
        intersectionPoint: Vector3f? = null,
        epsilon : Float = 0.001f
    ): Boolean {
        if (!aabb.intersect(other.aabb)) {
            return false
        }

        val p0 = this.p0
        // Here p1 is the other segment's start point, not this.p1.
        val p1 = other.p0

        val dir1 = this.p1.minus(p0)
        val dir2 = other.p1.minus(other.p0)

        // 检查线段是否共线或平行
        val cross = dir1.cross(dir2)
        val p1MinusP0 = p1.minus(p0)
        val crossStartPoints = p1MinusP0.cross(dir1)

        // The threshold is absolute on the squared cross length, so it depends on how long both
        // segments are.
        if (cross.lengthSquared() < epsilon) {
            // 线段共线或平行
            if (crossStartPoints.lengthSquared() < epsilon) {
                // 线段共线，检查是否有重叠
                val t0 = p1MinusP0.dot(dir1) / dir1.lengthSquared()
                // t0 and t1 are the other segment's endpoints on this segment's parameter.
                // Example: this (0,0,0)-(2,0,0), other (1,0,0)-(5,0,0) gives t0=0.5, t1=2.5, so
                // the reported point is (1,0,0).
                val t1 = t0 + dir2.dot(dir1) / dir1.lengthSquared()

                val tMin = min(t0, t1)
                val tMax = max(t0, t1)

                // Overlap is reported if the other segment's parameter range meets this
                // segment's [0, 1], widened by epsilon.
                if (tMin <= 1f + epsilon && tMax >= 0f - epsilon) {
                    // 计算交点
                    intersectionPoint?.set(p0.plus(dir1.times(clamp(tMin, 0f, 1f))))
                    return true
                }
                return false
            }
            // 线段平行但不共线
            return false
        }

        // 计算参数 t 和 u
        val t = p1MinusP0.cross(dir2).dot(cross) / cross.lengthSquared()
        val u = crossStartPoints.dot(cross) / cross.lengthSquared()

        // 检查 t 和 u 是否在 [0, 1] 范围内
        if (t >= -epsilon && t <= 1f + epsilon && u >= -epsilon && u <= 1f + epsilon &&
            p0.plus(dir1.times(t)).isSimilar(p1.plus(dir2.times(u)), epsilon)
        ) {
            // 计算交点
            intersectionPoint?.set(p0.plus(dir1.times(t.coerceIn(0f, 1f))))
            return true
        }

        return false
    }
}

/**
 * Builds a sample line and a one-element list holding an equal line. Nothing is printed or
 * returned.
 */
fun main() {
    val line0 = Line(Vector3f(-3.0258634f, 0.29408765f, 0.0f), Vector3f(-0.4942332f, 0.057595067f, 0.0f))
    val random = listOf(
        Line(Vector3f(-3.0258634f, 0.29408765f, 0.0f), Vector3f(-0.4942332f, 0.057595067f, 0.0f))
    )
}
