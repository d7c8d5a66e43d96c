/*
 * Provides geometry helpers for triangle meshes and room polygons. Point tests cast vertical rays,
 * and border extraction counts how many faces share each edge. Edges are merged along
 * near-parallel directions, and triangles are converted to an indexed vertex list. Both border
 * methods match an edge with its reverse by comparing string keys built from exact vertex
 * coordinates. No state is kept between calls; each call builds its own maps.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.RoomPolygon
import kotlin.math.cos

object Dimension3DCalculator {

    //检测loc点是否在三角形内部
    fun checkPointInsideTriangle(loc: Vector3f, triangle: Triangle, tolerance: Float = 1E-4f): Boolean {
        // The bounding box check covers z too, so a point clearly above or below the triangle is
        // rejected before any ray is cast.
        if (!triangle.getAABB().contains(loc)) {
            return false
        }
        // Rays go both up and down because the point may sit slightly above or below the surface;
        // a hit only counts if it lies within tolerance of loc, so this tests whether the point
        // lies on the triangle, not merely over it.
        val ray1 = Ray(loc, Vector3f(0f, 0f, 1f))
        val ray2 = Ray(loc, Vector3f(0f, 0f, -1f))
        val res1 = Vector3f()
        val res2 = Vector3f()

        val inter1 = ray1.intersectWithTriangle(triangle, res1)
        val inter2 = ray2.intersectWithTriangle(triangle, res2)

        // Fails when neither ray hits; otherwise every hit that was found must be within
        // tolerance.
        if (!inter1 && !inter2) {
            return false
        }
        if (inter1) {
            if (res1.distance(loc) > tolerance) {
                return false
            }
        }
        if (inter2) {
            if (res2.distance(loc) > tolerance) {
                return false
            }
        }
        return true
    }

    fun checkPointInsideTriangles(
        loc: Vector3f,
        triangles: List<Triangle>,
        tolerance: Float = 1E-4f
    ): Boolean {
        // An empty list yields false.
        return triangles.any { checkPointInsideTriangle(loc, it, tolerance) }
    }

    //获取边界线
    fun getBorderInfoFromTriangles(triangles: List<Triangle>): List<Edge> {
        // lines counts occurrences per edge key, while lineRestoreMap keeps the endpoints in the
        // orientation first seen.
        val lines = mutableMapOf<String, Int>()
        val lineRestoreMap = mutableMapOf<String, List<Vector3f>>()
        triangles.forEach {
            val line1 = listOf(it.p0, it.p1)
            val line2 = listOf(it.p1, it.p2)
            val line3 = listOf(it.p2, it.p0)
            listOf(line1, line2, line3).forEach { line ->
                val k = vectorKey(line[0]) + vectorKey(line[1])
                val k2 = vectorKey(line[1]) + vectorKey(line[0])
                // Each edge is stored under the first orientation seen, and later occurrences
                // increment whichever key already exists. This way each edge has exactly one
                // counter.
                if (!lines.containsKey(k) && !lines.containsKey(k2)) {
                    lines[k] = 1
                    lineRestoreMap[k] = line
                    return@forEach
                }
                if (lines.containsKey(k)) {
                    lines[k] = lines[k]!! + 1
                    return@forEach
                }
                if (lines.containsKey(k2)) {
                    lines[k2] = lines[k2]!! + 1
                }
            }
        }
        val borderLines = mutableListOf<Edge>()
        lines.forEach { (key, value) ->
            if (value == 1) {
                borderLines.add(
                    Edge(
                        Vertex(lineRestoreMap[key]!![0]),
                        Vertex(lineRestoreMap[key]!![1])
                    )
                )
            }
        }
        return borderLines
    }

    //获取多边形边界线
    fun getBorderInfoFromPolygons(polygons: List<RoomPolygon>): List<Edge> {
        val lines = mutableMapOf<String, Int>()
        val lineRestoreMap = mutableMapOf<String, Edge>()
        polygons.forEach {
            val boundLines = mutableListOf<Edge>()
            // The modulo closes the loop by joining the last vertex back to the first; an empty
            // loop contributes no edges.
            for (i in it.outLoop.indices) {
                boundLines.add(
                    Edge(
                        Vertex(it.outLoop[i]), Vertex(it.outLoop[(i + 1) % it.outLoop.size])
                    )
                )
            }
            // Hole loops are counted too, so their edges appear as borders unless another polygon
            // covers them.
            for (i in it.innerLoops) {
                for (j in i.indices) {
                    boundLines.add(
                        Edge(
                            Vertex(i[j]), Vertex(i[(j + 1) % i.size])
                        )
                    )
                }
            }
            boundLines.forEach { edge1 ->
                val k = vectorKey(edge1.p0.vec) + vectorKey(edge1.p1.vec)
                val k2 = vectorKey(edge1.p1.vec) + vectorKey(edge1.p0.vec)
                if (!lines.containsKey(k) && !lines.containsKey(k2)) {
                    lines[k] = 1
                    lineRestoreMap[k] = edge1
                    return@forEach
                }
                if (lines.containsKey(k)) {
                    lines[k] = lines[k]!! + 1
                    return@forEach
                }
                if (lines.containsKey(k2)) {
                    lines[k2] = lines[k2]!! + 1
                }
            }
        }
        val borderLines = mutableListOf<Edge>()
        lines.forEach { (key, value) ->
            if (value == 1) {
                // Returns the stored Edge instance itself, in the orientation first seen.
                borderLines.add(lineRestoreMap[key]!!)
            }
        }
        return borderLines
    }

    //获取点在三角面片上的投影点
    fun getPointZProjectionOnTriangle(loc: Vector3f, triangle: Triangle): Vector3f? {
        // Only x and y bounds are checked because the projection runs along z, so a point at any
        // height above or below the triangle can still project onto it.
        val aabb = triangle.getAABB()
        if (loc.x > aabb.max.x || loc.x < aabb.min.x) {
            return null
        }
        if (loc.y > aabb.max.y || loc.y < aabb.min.y) {
            return null
        }
        val ray1 = Ray(loc, Vector3f.UNIT_Z)
        val ray2 = Ray(loc, Vector3f.UNIT_Z.negate())
        val res1 = Vector3f()
        val res2 = Vector3f()

        val inter1 = ray1.intersectWithTriangle(triangle, res1)
        val inter2 = ray2.intersectWithTriangle(triangle, res2)

        // If both rays hit, the upward hit wins; null means outside the x/y bounds or missed by
        // both rays.
        if (inter1) {
            return res1
        }
        if (inter2) {
            return res2
        }
        return null
    }


    //合并有相连关系的直线
    fun mergeEdges(lines: List<Edge>): List<Edge> {
        // The first pass groups edges whose direction vectors are exactly equal or exactly
        // opposite, using Vector3f equality as the map key.
        val orientationedLines = mutableMapOf<Vector3f, MutableList<Edge>>()
        lines.forEach {
            val direction = it.direction()
            val oppositeDirection = direction.negate()
            if (orientationedLines.containsKey(direction)) {
                orientationedLines[direction]!!.add(it)
                return@forEach
            }
            if (orientationedLines.containsKey(oppositeDirection)) {
                orientationedLines[oppositeDirection]!!.add(it)
                return@forEach
            }
            orientationedLines[direction] = mutableListOf(it)
        }
        //对直线方向相似的直线进行归类
        val directions = mutableListOf<Pair<Vector3f, MutableList<Edge>>>()
        // cos(π/60) is the cosine of 3 degrees, about 0.9986; directions whose dot product exceeds
        // it, in either sign, are treated as parallel.
        val angleThreshold = cos(Math.PI.toFloat() / 60)

        orientationedLines.forEach { (direction, oneLines) ->
            if (directions.isEmpty()) {
                directions.add(Pair(direction, oneLines))
                return@forEach
            }
            var hasParallelDir = false
            for (dir2 in directions) {
                // The direction is compared with each group's first direction, and its lines are
                // added to every group it matches.
                if (direction.dot(dir2.first) > angleThreshold || direction.dot(dir2.first.negate()) > angleThreshold) {
                    dir2.second.addAll(oneLines)
                    hasParallelDir = true
                }
            }
            if (!hasParallelDir) {
                directions.add(Pair(direction, oneLines))
            }
        }
        //对相同方向上的直线集合进行合并
        val productLines = mutableListOf<Edge>()
        directions.forEach {
            // A group with one line is passed through unchanged.
            if (it.second.size == 1) {
                productLines.addAll(it.second)
                return@forEach
            }
            // Chains are grown greedily. Start with the first line, then extend start or end with
            // any remaining line that shares an endpoint exactly, and repeat passes until one adds
            // nothing. For example, (0,0)-(1,0) then (1,0)-(2,0): the second line's p0 equals end,
            // so end becomes (2,0).
            while (it.second.isNotEmpty()) {
                val firstLine = it.second.removeFirst()
                var start = firstLine.p0.vec
                var end = firstLine.p1.vec
                while (true) {
                    val connectedLines = mutableListOf<Edge>()
                    it.second.forEach { otherLine ->
                        var hasMerged = false
                        // start and end change during the scan, so later lines in the same pass
                        // are compared against the updated endpoints.
                        if (otherLine.p0.vec == start) {
                            start = otherLine.p1.vec
                            hasMerged = true
                        } else if (otherLine.p0.vec == end) {
                            end = otherLine.p1.vec
                            hasMerged = true
                        } else if (otherLine.p1.vec == start) {
                            start = otherLine.p0.vec
                            hasMerged = true
                        } else if (otherLine.p1.vec == end) {
                            end = otherLine.p0.vec
                            hasMerged = true
                        }
                        if (hasMerged) {
                            connectedLines.add(otherLine)
                        }
                    }
                    // Merged lines are removed after the scan, not during it, so the list is not
                    // changed while being iterated.
                    connectedLines.forEach { mergedLine ->
                        it.second.remove(mergedLine)
                    }
                    if (connectedLines.isEmpty()) {
                        break
                    }
                }
                // Only the outer endpoints survive, so the inner vertices of the chain are
                // dropped.
                productLines.add(Edge(Vertex(start), Vertex(end)))
            }
        }
        return productLines
    }


    //将三角形列表转换为去重后的顶点列表和每个三角形的顶点索引
    fun triangles2PointsIndicesExpress(triangles: List<Triangle>): Pair<List<Vector3f>, List<List<Int>>> {
        // points maps each distinct vertex to its index in order of first appearance.
        // indicesPoints lists the vertices in that same order, so entry i is the vertex with index
        // i.
        val points = mutableMapOf<Vector3f, Int>()
        val indices = mutableListOf<List<Int>>()
        val indicesPoints = mutableListOf<Vector3f>()
        triangles.forEach { t ->
            val p0 = points[t.p0] ?: points.size
            if (!points.containsKey(t.p0)) {
                points[t.p0] = p0
                indicesPoints.add(t.p0)
            }
            val p1 = points[t.p1] ?: points.size
            if (!points.containsKey(t.p1)) {
                points[t.p1] = p1
                indicesPoints.add(t.p1)
            }
            val p2 = points[t.p2] ?: points.size
            if (!points.containsKey(t.p2)) {
                points[t.p2] = p2
                indicesPoints.add(t.p2)
            }
            indices.add(listOf(p0, p1, p2))
        }
        return Pair(indicesPoints, indices)
    }


    /**
     * Builds the key by joining the coordinates with separators inside parentheses, so distinct
     * vectors, and concatenations of two keys, yield distinct strings; edge matching in
     * the border methods relies on this key.
     */
    private fun vectorKey(vector: Vector3f): String {
        // Keys come from the exact float values, so vertices that differ only by rounding get
        // different keys and their edges are not matched.
        return "(${vector.x},${vector.y},${vector.z})"
    }

}
