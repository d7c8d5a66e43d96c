package com.jalnevia.zxapp.model.entity.geometry.utils

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.TriangleList
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Vector3d
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Vector3dList
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.navmesh
import com.jalnevia.zxapp.utils.clearAndAddAll
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

object MeshTriangleFixer {
    private var DEBUG_OUTLINE = false
    private var DEBUG_TRIANGLE = false
    private var DEBUG_INFO = false
    private var DEBUG_RETURN = false

    private const val factor = 1000.0f

    /**
     * A single triangle placed far along the z axis so it stands apart from real geometry.
     */
    private val debugReturn = listOf(
        Triangle(Vector3f(1f, 0f, 10000f), Vector3f(0f, 1f, 10000f), Vector3f(0f, 0f, 10000f))
    )

    fun fixTriangleMesh(triangles: List<Triangle>): List<Triangle> {
        val pre = prefix(triangles)
        // prefix still runs before this early return, so its cost is paid even when the debug
        // triangles are returned.
        if (DEBUG_RETURN) {
            return debugReturn
        }
        val result = fix(pre)
        return result
    }

    fun fixTriangleMeshV2(triangles: List<Triangle>): List<Triangle> {
        // Unlike V3, loops of two or fewer vertices are not filtered here. The size check below
        // skips them when building the segments.
        val outLine = getLoops(triangles).map { Loop(it) }.filter { it.valid }.map { it.vertices }

        val cgalTriangles = toCgalTriangleList(triangles)

        val list2 = ArrayList<Triangle>()

        val vertexList = ArrayList<Vector3f>()

        for (vertices in outLine) {
            if (vertices.size > 2) {
                for (i in vertices.indices) {
                    val v0 = vertices[i]
                    val v1 = vertices[(i + 1) % vertices.size]
                    vertexList.add(v0)
                    vertexList.add(v1)
                }
            }
        }

        val cgalPoints = toCgalPointList(vertexList)
        // All loops go in as one set of constraints on the whole mesh, not one set per plane. The
        // two numbers are passed straight through to subdivision.
        val result = navmesh.subdivision(cgalTriangles, cgalPoints, 10.0, 2.5)
        list2.addAll(toTriangleList(result!!))
        drawDebug(outLine, list2)
        return if (DEBUG_RETURN) {
            debugReturn
        } else {
            list2
        }
    }

    fun fixTriangleMeshV3(triangles: List<Triangle>, needPrefix: Boolean): List<Triangle> {
        val list1 = if (needPrefix) prefix(triangles) else triangles
        val outLines = getLoops(list1)
            .filter { it.size > 2 }
            .map { Loop(it) }
            .filter { it.valid }

        val outLinesMap = LinkedHashMap<Plane, MutableList<Loop>>()
        val trianglesMap = LinkedHashMap<Plane, MutableList<Triangle>>()

        for (outLine in outLines) {
            var matched = false
            for ((k, v) in outLinesMap) {
                // The first plane that matches within rounding wins. Outlines are grouped by the
                // plane of the first loop seen, not by an average, so the result depends on the
                // order of the loops.
                if (roundToEqual(k, outLine.plane)) {
                    v.add(outLine)
                    matched = true
                    break
                }
            }
            if (!matched) {
                outLinesMap[outLine.plane] = mutableListOf(outLine)
                trianglesMap[outLine.plane] = mutableListOf()
            }
        }

        // Each triangle goes to the first matching plane only. A triangle whose plane matches no
        // outline is left out of the result.
        for (triangle in list1) {
            for ((k, v) in trianglesMap) {
                if (roundOnPlane(triangle, k)) {
                    v.add(triangle)
                    break
                }
            }
        }

        val result = ArrayList<Triangle>()
        for ((plane, triangles) in trianglesMap) {

            /// 处理多个外露轮廓的情况
            val outLinesVertices = outLinesMap[plane]!!.map { it.vertices }

            val vertexList = ArrayList<Vector3f>()
            for (vertices in outLinesVertices) {
                // Each loop is turned into pairs of consecutive vertices, closing back from the
                // last vertex to the first. These pairs are passed as constraint segments. A loop
                // of n vertices gives 2n points.
                for (i in vertices.indices) {
                    val v0 = vertices[i]
                    val v1 = vertices[(i + 1) % vertices.size]
                    vertexList.add(v0)
                    vertexList.add(v1)
                }
            }

            if(DEBUG_INFO) {
                printDebugInfo(triangles, vertexList)
            }

            val cgalTriangles = toCgalTriangleList(triangles)
            val cgalPoints = toCgalPointList(vertexList)

            val subResult = navmesh.subdivision(cgalTriangles, cgalPoints)

            result.addAll(toTriangleList(subResult!!))
        }
        val allLines = ArrayList<List<Vector3f>>()
        for (values in outLinesMap.values) {
            allLines.addAll(values.map { it.vertices })
        }

        drawDebug(allLines, result)
        return if (DEBUG_RETURN) {
            debugReturn
        } else {
            result
        }
    }

    /**
     * 为乱网格生成约束点解决问题
     */
    private fun prefix(triangles: List<Triangle>): List<Triangle> {
        val points = ArrayList<Vector3f>()
        for (triangle in triangles) {
            points.addAll(listOf(triangle.p0, triangle.p1, triangle.p2))
        }
        // Exact equality removes duplicate vertices, so a vertex shared by many triangles is
        // tested only once per triangle.
        val distinctPoints = points.toSet().toList()
        val result = ArrayList<Triangle>()
        for (triangle in triangles) {
            val constrainPoints = getEdgeConstraintPoints(triangle, distinctPoints)
            if (constrainPoints.isEmpty()) {
                result.add(triangle)
            } else {
                val split = insertPoints(triangle, constrainPoints)
                // If every constraint point fails the edge test, the split is empty and the
                // original triangle is kept, so no area is lost.
                if (split.isNotEmpty()) {
                    result.addAll(split)
                } else {
                    result.add(triangle)
                }
            }
        }
        return result
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun drawDebug(outLine: List<List<Vector3f>>, triangles: List<Triangle>) {
        if (DEBUG_OUTLINE || DEBUG_TRIANGLE) {
            // Drawing runs without waiting and without being tied to any lifecycle. It reads the
            // lists it is given after this function returns, so callers must not change them
            // later.
            GlobalScope.launch {
                drawDebugSuspend(outLine, triangles)
            }
        }
    }

    /**
     * Prints the inputs as C++ initialiser lists, with no trailing newline after the second list,
     * so a failing case can be pasted into native code.
     */
    private fun printDebugInfo(triangles: List<Triangle>, lines: List<Vector3f>) {
        kotlin.io.print("std::vector<Triangle> triangles = {")
        for ((i, e) in triangles.withIndex()) {
            kotlin.io.print("Triangle(")
            kotlin.io.print("Vector3d(")
            kotlin.io.print("${e.p0.x},")
            kotlin.io.print("${e.p0.y},")
            kotlin.io.print("${e.p0.z}")
            kotlin.io.print("),")
            kotlin.io.print("Vector3d(")
            kotlin.io.print("${e.p1.x},")
            kotlin.io.print("${e.p1.y},")
            kotlin.io.print("${e.p1.z}")
            kotlin.io.print("),")
            kotlin.io.print("Vector3d(")
            kotlin.io.print("${e.p2.x},")
            kotlin.io.print("${e.p2.y},")
            kotlin.io.print("${e.p2.z}")
            kotlin.io.print("))")
            if (i != triangles.size - 1) {
                kotlin.io.print(",")
            }
        }
        kotlin.io.print("};\n")

        kotlin.io.print("std::vector<Vector3d> lines = {")
        for ((i, e) in lines.withIndex()) {
            kotlin.io.print("Vector3d(")
            kotlin.io.print("${e.x},")
            kotlin.io.print("${e.y},")
            kotlin.io.print("${e.z}")
            kotlin.io.print(")")
            if (i != lines.size - 1) {
                kotlin.io.print(",")
            }
        }
        kotlin.io.print("};")
    }

    private fun getBounds(triangle: Triangle): AABB {
        // The starting min and max values are cloned, so the shared constants are not changed by
        // calculateMinAndMax.
        val min = Vector3f.MIN_INIT.clone()
        val max = Vector3f.MAX_INIT.clone()
        calculateMinAndMax(min, max, triangle.p0)
        calculateMinAndMax(min, max, triangle.p1)
        calculateMinAndMax(min, max, triangle.p2)
        // Padding is 0.1% of each extent. A triangle that is flat along an axis gets no padding on
        // that axis, so points must match that coordinate exactly.
        val padding = max.minus(min).mult(0.001f)
        return AABB(min.minus(padding), max.plus(padding))
    }

    /// 获取三角形边界约束点
    private fun getEdgeConstraintPoints(triangle: Triangle, points: List<Vector3f>): List<Vector3f> {
        val bounds = getBounds(triangle)
        // The vertices of the triangle itself are removed first, and the padded bounding box is a
        // cheap test before the exact containment test.
        return points.filter { !own(triangle, it) }
            .filter { bounds.contains(it) }
            .filter { triangle.contains(it) }
    }

    private fun own(triangle: Triangle, p: Vector3f): Boolean {
        return triangle.p0 == p || triangle.p1 == p || triangle.p2 == p
    }

    /// 判断点在哪条边上，返回该边对面的顶点；如果不在，则返回null
    private fun onWhichEdge(triangle: Triangle, p: Vector3f, tolerance: Float = 0.00001f): Vector3f? {
        val e0 = Line(triangle.p0, triangle.p1)
        val e1 = Line(triangle.p1, triangle.p2)
        val e2 = Line(triangle.p2, triangle.p0)
        val d0 = e0.distance(p)
        val d1 = e1.distance(p)
        val d2 = e2.distance(p)
        if (d0 < tolerance) {
            return triangle.p2
        } else if (d1 < tolerance) {
            return triangle.p0
        } else if (d2 < tolerance) {
            return triangle.p1
        }
        return null
    }

    private fun insertPoints(triangle: Triangle, points: List<Vector3f>): List<Triangle> {
        // each vertex -> the other two vertices of the triangle
        val vertexMap = LinkedHashMap<Vector3f, Pair<Vector3f, Vector3f>>()
        vertexMap[triangle.p0] = Pair(triangle.p1, triangle.p2)
        vertexMap[triangle.p1] = Pair(triangle.p2, triangle.p0)
        vertexMap[triangle.p2] = Pair(triangle.p0, triangle.p1)
        val map = LinkedHashMap<Vector3f, MutableList<Vector3f>>()
        for (point in points) {
            // The tolerance here is ten times looser than the default. A point that passed
            // contains() but is farther than this from every edge is dropped, and no triangle is
            // made for it.
            val vertex = onWhichEdge(triangle, point, 0.0001f)
            if (vertex != null) {
                if (!map.containsKey(vertex))
                    map[vertex] = ArrayList()
                map[vertex]!!.add(point)
            }
        }
        val triangleCollection = ArrayList<Triangle>()

        // When points lie on two or more edges, the triangle is fanned from its centroid. Each
        // split edge becomes a chain of small triangles, and each untouched edge becomes one
        // triangle with the centroid. With exactly one split edge, the fan is built from the
        // opposite vertex instead and no new point is made.
        if (map.size > 1) {
            val createPoint = Vector3f(
                (triangle.p0.x + triangle.p1.x + triangle.p2.x) / 3.0f,
                (triangle.p0.y + triangle.p1.y + triangle.p2.y) / 3.0f,
                (triangle.p0.z + triangle.p1.z + triangle.p2.z) / 3.0f
            )

            for ((k, v) in map) {
                val pair = vertexMap[k]!!
                val (u1, u2) = pair
                val list1 = v + listOf(u1, u2)
                // Ordering by distance from the first endpoint puts the edge points in order along
                // the edge, from that endpoint to the other. With 2 inner points the chain has 4
                // points and gives 3 triangles.
                val sorted = list1.sortedBy { it.distance(pair.first) }
                for (i in 0 until sorted.size - 1) {
                    triangleCollection.add(Triangle(createPoint, sorted[i], sorted[i + 1]))
                }
            }

            for (e in listOf(triangle.p0, triangle.p1, triangle.p2).filter { !map.containsKey(it) }) {
                val oneSide = vertexMap[e]!!.first
                val u2 = vertexMap[e]!!.second
                triangleCollection.add(Triangle(createPoint, oneSide, u2))
            }
        } else {
            for ((k, v) in map) {
                val pair = vertexMap[k]!!
                val (u1, u2) = pair
                val list1 = v + listOf(u1, u2)
                val sorted = list1.sortedBy { it.distance(pair.first) }
                for (i in 0 until sorted.size - 1) {
                    triangleCollection.add(Triangle(k, sorted[i], sorted[i + 1]))
                }
            }
        }
        return triangleCollection

    }

    private fun roundOnPlane(triangle: Triangle, plane: Plane): Boolean {
        return roundToEqual(Plane(triangle.normal, triangle.p0), plane)
    }

    private fun toVector3d(v: Vector3f): Vector3d {
        return Vector3d(v.x.toDouble(), v.y.toDouble(), v.z.toDouble())
    }

    private fun toVector3f(v: Vector3d): Vector3f {
        return Vector3f(v.x.toFloat(), v.y.toFloat(), v.z.toFloat())
    }

    /**
     * 面数不超过2的边直接保留，
     * 面数大于2的分解小三角形，
     * 重复直到没有面数大于2的边
     */
    private fun fix(triangles: List<Triangle>): List<Triangle> {
        var triangleMap = getEdgeTriangleMap(triangles)

        val allValidTriangles = ArrayList<Triangle>()
        var shouldUpdate = true
        while (shouldUpdate) {
            // Computed before this pass rebuilds the mesh, so the loop always runs one extra pass
            // after the last edge shared by more than two triangles is gone. An input with no such
            // edge makes a single pass that copies every edge's triangle list.
            shouldUpdate = triangleMap.values.any { it.size > 2 }
            // A triangle appears under each of its three edges, so a triangle with several edges
            // that are shared by at most two faces is added more than once here. The
            // re-subdivision below works on that combined list.
            for ((k, v) in triangleMap) {
                if (v.size > 2) {
                    val cgalTriangles = toCgalTriangleList(v)
                    val result = navmesh.subdivision(cgalTriangles)
                    allValidTriangles.addAll(toTriangleList(result))
                } else {
                    allValidTriangles.addAll(v)
                }
            }
            if (shouldUpdate) {
                val cgalTriangles = toCgalTriangleList(allValidTriangles)
                // Result is nullable and is unwrapped here but not at the per-edge call above,
                // where null triangle lists are passed straight to toTriangleList.
                val result = navmesh.subdivision(cgalTriangles)
                // update
                allValidTriangles.clearAndAddAll(toTriangleList(result!!))
                triangleMap = getEdgeTriangleMap(allValidTriangles)
            }
        }

        return allValidTriangles
    }

    private fun toCgalTriangleList(triangles: List<Triangle>): TriangleList {
        val triangleList = TriangleList()
        for (triangle in triangles) {
            triangleList.add(
                com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Triangle(
                    toVector3d(triangle.p0),
                    toVector3d(triangle.p1),
                    toVector3d(triangle.p2),
                )
            )
        }
        return triangleList
    }

    private fun toTriangleList(triangles: TriangleList): List<Triangle> {
        val list = ArrayList<Triangle>()
        for (triangle in triangles) {
            val triangle = Triangle(
                toVector3f(triangle.p0),
                toVector3f(triangle.p1),
                toVector3f(triangle.p2),
            )
            list.add(triangle)
        }
        return list
    }

    private fun getEdgeTriangleMap(triangles: List<Triangle>): Map<Edge, MutableList<Triangle>> {
        val points = ArrayList<Vector3f>()
        for (triangle in triangles) {
            points.addAll(listOf(triangle.p0, triangle.p1, triangle.p2))
        }
        val distinctPoints = points.toSet().toList()
        val pointIntMap = LinkedHashMap<Vector3f, Int>()
        for (point in distinctPoints) {
            pointIntMap[point] = pointIntMap.size
        }
        val linkedMap = LinkedHashMap<Edge, MutableList<Triangle>>()

        for (triangle in triangles) {
            val i0 = pointIntMap[triangle.p0]!!
            val i1 = pointIntMap[triangle.p1]!!
            val i2 = pointIntMap[triangle.p2]!!
            val edgeList = listOf(Edge(i0, i1), Edge(i1, i2), Edge(i2, i0))
            // Edges are undirected: an edge matches an existing key in either direction, so the
            // key keeps the orientation of the first triangle that used it. Vertices are matched
            // by exact equality, so points that differ only slightly give separate edges.
            for (edge in edgeList) {
                if (linkedMap.containsKey(edge)) {
                    linkedMap[edge]!!.add(triangle)
                } else if (linkedMap.containsKey(edge.reverse())) {
                    linkedMap[edge.reverse()]!!.add(triangle)
                } else {
                    linkedMap[edge] = ArrayList()
                    linkedMap[edge]!!.add(triangle)
                }
            }
        }
        return linkedMap
    }

    private fun getLoops(triangles: List<Triangle>): List<List<Vector3f>> {
        val indices = ArrayList<Int>()
        val vertexIntMap = LinkedHashMap<Vector3f, Int>()
        val vertexList = ArrayList<Vector3f>()

        for (triangle in triangles) {
            // index
            val i0 = vertexIntMap[triangle.p0] ?: vertexList.size.also {
                vertexList.add(triangle.p0)
                vertexIntMap[triangle.p0] = it
            }

            val i1 = vertexIntMap[triangle.p1] ?: vertexList.size.also {
                vertexList.add(triangle.p1)
                vertexIntMap[triangle.p1] = it
            }

            val i2 = vertexIntMap[triangle.p2] ?: vertexList.size.also {
                vertexList.add(triangle.p2)
                vertexIntMap[triangle.p2] = it
            }

            indices.addAll(listOf(i0, i1, i2))
        }

        val vertices_ = BufferUtils.createFloatBuffer(vertexList.size * 3)
        val indices_ = BufferUtils.createIntBuffer(indices.size)

        // Flattens the vertices as x,y,z for each vertex, in first-seen order. This matches the
        // indices collected above.
        val floats = FloatArray(vertexList.size * 3) {
            val index = it / 3 // 点
            val delta = it % 3 // 偏移量

            vertexList[index][delta]
        }
        vertices_.put(floats)
        indices_.put(indices.toIntArray())

        return MeshOutLine.findOutline(vertices_, indices_)
    }

    private fun toCgalPointList(points: List<Vector3f>): Vector3dList {
        val list = Vector3dList()
        points.forEach { p ->
            list.add(toVector3d(p))
        }
        return list
    }

    /**
     * Planes are matched to three decimals, which is the scale of factor. The test also accepts a
     * flipped normal with a negated constant, so triangles facing the other way still land on the
     * same plane.
     */
    private fun roundToEqual(plane: Plane, other: Plane): Boolean {
        val eq1 = roundToEqual(plane.normal, other.normal) &&
                (plane.constant * factor).roundToInt() == (other.constant * factor).roundToInt()

        val eq2 = roundToEqual(plane.normal, other.normal.negate()) &&
                (plane.constant * factor).roundToInt() == (-other.constant * factor).roundToInt()

        return eq1 || eq2
    }

    private fun roundToEqual(v: Vector3f, other: Vector3f): Boolean {
        return (v.x * factor).roundToInt() == (other.x * factor).roundToInt() &&
                (v.y * factor).roundToInt() == (other.y * factor).roundToInt() &&
                (v.z * factor).roundToInt() == (other.z * factor).roundToInt()
    }
}
