/*
 * Polygon collision shape made of an ordered vertex list. It gives the vertex average, a
 * ray-casting point-in-polygon test, and the closed ring of edges as Line2f segments.
 */
package com.jalnevia.zxapp.simulation2.math

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.zxapp.simulation2.agent.CollisionShape

class Polygon2f(
    val listOfPoints: List<Vector2f>
): CollisionShape() {
    /**
     * Averages the vertices. With an empty list, 1f / 0 is infinity, which makes the components
     * NaN.
     */
    fun center(): Vector2f {
        val ret = Vector2f(0f, 0f)
        for (pos in listOfPoints) {
            ret.addLocal(pos)
        }
        ret.multLocal(1f / listOfPoints.size)
        return ret
    }

    // Ray casting: each edge crossed to the right of the point flips the inside state
    fun containsPoint(point: Vector2f): Boolean {
        var flag = false
        val size = listOfPoints.size
        var j = size - 1
        for (i in 0 until size) {
            val p0 = listOfPoints[j]
            val p1 = listOfPoints[i]
            // The y test counts an edge only when it straddles the point's horizontal line, which
            // also keeps p0.y - p1.y nonzero in the division. The x test checks that the crossing
            // lies right of the point.
            if ((p1.y > point.y) != (p0.y > point.y)
                && (point.x < ((p0.x - p1.x) * (point.y - p1.y) / (p0.y - p1.y) + p1.x))) {
                flag = !flag
            }
            j = i
        }
        return flag
    }

    /**
     * Rebuilt on each access. The last edge joins the final vertex back to the first, so n
     * vertices give n edges.
     */
    val edges: List<Line2f> get() {
        val ret = mutableListOf<Line2f>()
        for (i in listOfPoints.indices) {
            val p1 = listOfPoints[i]
            val p2 = if (i == listOfPoints.size - 1) {
                listOfPoints[0]
            } else {
                listOfPoints[i + 1]
            }
            ret.add(Line2f(p1, p2))
        }
        return ret
    }

    override fun clone(): Polygon2f {
        val result = super.clone() as Polygon2f
        return result
    }
}
