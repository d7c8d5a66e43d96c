/*
 * Builds a triangle from three points and computes its normal and area once, at construction.
 * contains projects a point onto the triangle's plane, then tests its barycentric coordinates with
 * a small tolerance.
 */
package com.jalnevia.engine.math

import com.jalnevia.engine.util.calculateNormal

class Triangle(val p0: Vector3f, val p1: Vector3f, val p2: Vector3f) {
    val normal: Vector3f

    val area: Float

    init {
        normal = calculateNormal(p0, p1, p2)
        val a = p1 - p0
        val b = p2 - p0
        val c = a.cross(b)
        val len = c.length()
        // The area is half the length of the cross product of two edges. For (0,0,0), (1,0,0),
        // (0,1,0) the cross product is (0,0,1), so the area is 0.5.
        area = len / 2f
    }

    fun getOppositePoint(px: Vector3f, py: Vector3f): Vector3f {
        // Vertices are matched by equals. If both arguments are vertices, the third one is
        // returned; if no vertex differs from both, first throws.
        return listOf(this.p0, this.p1, this.p2).first { p ->
            p != px && p != py
        }
    }

    /**
     * 投影点到面，返回的是投影点
     */
    fun projectPointToPlane(point: Vector3f, store: Vector3f? = null): Vector3f {
        val projection = store ?: Vector3f()
        projection.set(p0)
        // projection now holds p0 - point. Its dot product with normal is the signed offset used
        // to move point along normal.
        projection.subtractLocal(point)
        val dotProduct = projection.dot(normal)
        projection.set(normal)
        projection.multLocal(dotProduct)
        projection.addLocal(point)
        return projection
    }

    /**
     * 判断点是否在三角形内
     */
    fun contains(point: Vector3f, tmp: Vector3f? = null): Boolean {
        // 将点投影到平面
        val projection = projectPointToPlane(point, tmp)
        // 考虑点在平面内，基于p0构造两个边向量
        val v2 = p2 - p0
        val v1 = p1 - p0
        // Mutates the projected vector, and tmp if one was given, into the offset from p0.
        val w = projection.subtractLocal(p0)
        // 计算点积
        val dot00 = v2.dot(v2)
        val dot01 = v2.dot(v1)
        val dot02 = w.dot(v2)
        val dot11 = v1.dot(v1)
        val dot12 = w.dot(v1)
        // 计算重心坐标
        val deno = dot00 * dot11 - dot01 * dot01
        val u1 = (dot11 * dot02 - dot01 * dot12) / deno
        val u2 = (dot00 * dot12 - dot01 * dot02) / deno
        val u3 = 1 - u1 - u2
        // u1 weighs edge v2 and u2 weighs edge v1, and the -1e-5 tolerance accepts points on the
        // edges. For triangle (0,0,0), (1,0,0), (0,1,0) and point (0.25,0.25,0), deno is 1, u1 and
        // u2 are 0.25 and u3 is 0.5, so the result is true.
        return u1 >= -1e-5f && u2 >= -1e-5f && u3 >= -1e-5f
    }

    override fun toString(): String {
        return "Triangle(p0=$p0, p1=$p1, p2=$p2)"
    }

}
