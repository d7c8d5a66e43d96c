/*
 * Repairs triangle meshes in which an edge is shared by more than two faces, or a vertex of one
 * triangle lies on another triangle, by passing the triangles to the native subdivision reached
 * through navmesh. Triangles are widened to the native Vector3d and TriangleList types,
 * subdivided, and narrowed back. fixTriangleMesh splits triangles at stray vertices with prefix
 * and then repeats fix until no edge has more than two faces. fixTriangleMeshV2 and
 * fixTriangleMeshV3 instead find boundary loops through MeshOutLine, clean them with Loop, and
 * pass the loop segments as constraint points; V3 first groups loops and triangles by plane. The
 * private DEBUG flags on the object are shared state that turn on console dumps, scene drawing, or
 * a fixed one-triangle result.
 */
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
import java.util.Objects
import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import kotlinx.coroutines.MainScope
import java.nio.FloatBuffer
import java.nio.IntBuffer
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Triangle as CgalTriangle

object MeshTriangleFixer {
    /**
     * These flags are vars read on every call. DEBUG_OUTLINE and DEBUG_TRIANGLE make drawDebug
     * render outlines or triangle wires. DEBUG_INFO makes V3 print each plane's input.
     * DEBUG_RETURN makes the public methods return debugReturn instead of their own result.
     */
    private var DEBUG_OUTLINE = false
    private var DEBUG_TRIANGLE = false
    private var DEBUG_INFO = false
    private var DEBUG_RETURN = false

    /**
     * Scale for quantized comparison: values are multiplied by 1000 and rounded, so two values
     * match when they round to the same thousandth. For example, 0.5004 and 0.4996 both become
     * 500.
     */
    private const val factor = 1000.0f

    /**
     * A single triangle at z = 10000, returned when DEBUG_RETURN is set. fixTriangleMesh still
     * runs prefix before returning it, and V2 and V3 still run subdivision and drawDebug first.
     */
    private val debugReturn = listOf(
        Triangle(Vector3f(1f, 0f, 10000f), Vector3f(0f, 1f, 10000f), Vector3f(0f, 0f, 10000f))
    )

    /**
     * Runs in two stages: prefix splits any triangle that has another triangle's vertex on its
     * edges, so neighbours share vertices, and fix then resubdivides until every edge has at most
     * two faces. Empty input yields an empty list: prefix returns nothing, and fix finds an empty
     * edge map, so its loop runs once.
     */
    fun fixTriangleMesh(triangles: List<Triangle>): List<Triangle> {
        val pre = prefix(triangles)
        if (DEBUG_RETURN) {
            return debugReturn
        }
        val result = fix(pre)
        return result
    }

    fun fixTriangleMeshV2(triangles: List<Triangle>): List<Triangle> {
        // Boundary loops are taken from the raw triangles and cleaned by Loop. A loop is dropped
        // when Loop marks it invalid, for example when fewer than three points are left or all
        // points are collinear.
        val outLine = getLoops(triangles).map { Loop(it) }.filter { it.valid }.map { it.vertices }

        // All triangles go to the native call as one list; unlike V3, nothing is grouped by plane
        // here.
        val cgalTriangles = toCgalTriangleList(triangles)

        val list2 = ArrayList<Triangle>()

        val vertexList = ArrayList<Vector3f>()

        // Each loop becomes closed segments written as consecutive point pairs: loop A, B, C
        // yields A,B  B,C  C,A, twice as many points as vertices, and the modulo joins the last
        // vertex back to the first. Loops with two or fewer vertices add no segments.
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
        // The two numeric arguments go to the native subdivision unchanged. The result is
        // force-unwrapped, so a null from the native side ends the call with NullPointerException.
        val result = navmesh.subdivision(cgalTriangles, cgalPoints, 10.0, 2.5)
        list2.addAll(toTriangleList(result!!))
        // drawDebug only schedules drawing when a draw flag is on and returns at once; the result
        // below does not wait for it.
        drawDebug(outLine, list2)
        return if (DEBUG_RETURN) {
            debugReturn
        } else {
            list2
        }
    }

    /**
     * With needPrefix, prefix runs first so that vertices lying on other triangles become shared
     * corners before loops are found. Loops of two or fewer points are removed before Loop is
     * built, because Loop's resortPoints reads the second point.
     */
    fun fixTriangleMeshV3(triangles: List<Triangle>, needPrefix: Boolean): List<Triangle> {
        val list1 = if (needPrefix) prefix(triangles) else triangles
        val outLines = getLoops(list1)
            .filter { it.size > 2 }
            .map { Loop(it) }
            .filter { it.valid }

        // Loops are put into buckets by plane with a linear scan using the rounded comparison, not
        // a map lookup, because planes that differ slightly or face opposite ways must share a
        // bucket. The first loop's plane becomes the key. trianglesMap gets the same key objects
        // in the same order, so the two maps line up.
        val outLinesMap = LinkedHashMap<Plane, MutableList<Loop>>()
        val trianglesMap = LinkedHashMap<Plane, MutableList<Triangle>>()

        for (outLine in outLines) {
            var matched = false
            for ((k, v) in outLinesMap) {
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

        // Each triangle joins the first plane bucket it matches. A triangle that lies on no loop's
        // plane matches none and is left out of the result.
        for (triangle in list1) {
            for ((k, v) in trianglesMap) {
                if (roundOnPlane(triangle, k)) {
                    v.add(triangle)
                    break
                }
            }
        }

        val result = ArrayList<Triangle>()
        // Each plane is subdivided on its own, with only that plane's loop segments as
        // constraints. outLinesMap[plane]!! finds its entry because both maps were given the same
        // key objects together. A bucket that got no triangles still reaches subdivision, with an
        // empty list.
        for ((plane, triangles) in trianglesMap) {

            /// 处理多个外露轮廓的情况
            val outLinesVertices = outLinesMap[plane]!!.map { it.vertices }

            // Segment pairs are built as in fixTriangleMeshV2, here without the vertex-count
            // check.
            val vertexList = ArrayList<Vector3f>()
            for (vertices in outLinesVertices) {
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

            // This call leaves out the two numeric arguments that V2 passes.
            val subResult = navmesh.subdivision(cgalTriangles, cgalPoints)

            result.addAll(toTriangleList(subResult!!))
        }
        // Outlines from all planes are gathered here only for drawDebug.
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
        // Every distinct vertex of the whole mesh is a candidate point. A triangle with any of
        // these points on it (other than its own corners) is replaced by the pieces from
        // insertPoints. It is kept whole when it has none, or when insertPoints returns nothing
        // because the points lie inside the face and on no edge. Each triangle is tested against
        // all vertices, so the work grows with triangles times vertices.
        val points = ArrayList<Vector3f>()
        for (triangle in triangles) {
            points.addAll(listOf(triangle.p0, triangle.p1, triangle.p2))
        }
        val distinctPoints = points.toSet().toList()
        val result = ArrayList<Triangle>()
        for (triangle in triangles) {
            val constrainPoints = getEdgeConstraintPoints(triangle, distinctPoints)
            if (constrainPoints.isEmpty()) {
                result.add(triangle)
            } else {
                val split = insertPoints(triangle, constrainPoints)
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
        // Drawing is launched on GlobalScope, so it is not tied to the caller and may happen after
        // the result has been returned. drawDebugSuspend then moves the scene work onto MainScope.
        if (DEBUG_OUTLINE || DEBUG_TRIANGLE) {
            GlobalScope.launch {
                drawDebugSuspend(outLine, triangles)
            }
        }
    }

    /**
     * Writes the triangles and segment points to standard output as C++ initializer text for
     * std::vector<Triangle> and std::vector<Vector3d>, using Kotlin's default float formatting.
     * Commas separate elements with none after the last, and no newline follows the second block.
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
        // Starts from the MIN_INIT and MAX_INIT sentinels, cloned because calculateMinAndMax
        // writes into min and max, and widens them over the three corners. Each side is then
        // padded by 0.1% of the extent, so points on the boundary still pass contains. For
        // example, x from 0 to 10 gives bounds from -0.01 to 10.01; an axis on which the triangle
        // is flat gets no padding.
        val min = Vector3f.MIN_INIT.clone()
        val max = Vector3f.MAX_INIT.clone()
        calculateMinAndMax(min, max, triangle.p0)
        calculateMinAndMax(min, max, triangle.p1)
        calculateMinAndMax(min, max, triangle.p2)
        val padding = max.minus(min).mult(0.001f)
        return AABB(min.minus(padding), max.plus(padding))
    }

    /// 获取三角形边界约束点
    private fun getEdgeConstraintPoints(triangle: Triangle, points: List<Vector3f>): List<Vector3f> {
        // Corner points are removed by exact equality, and the padded box screens out far points
        // before Triangle.contains is asked about the rest.
        val bounds = getBounds(triangle)
        return points.filter { !own(triangle, it) }
            .filter { bounds.contains(it) }
            .filter { triangle.contains(it) }
    }

    /**
     * Uses exact Vector3f equality, so a point that differs from a corner only by rounding is not
     * treated as that corner.
     */
    private fun own(triangle: Triangle, p: Vector3f): Boolean {
        return triangle.p0 == p || triangle.p1 == p || triangle.p2 == p
    }

    /// 判断点在哪条边上，返回该边对面的顶点；如果不在，则返回null
    private fun onWhichEdge(triangle: Triangle, p: Vector3f, tolerance: Float = 0.00001f): Vector3f? {
        // Edges are tested in the order p0-p1, p1-p2, p2-p0, and the first within tolerance wins,
        // so a point close to two edges near a corner goes to the earlier edge. The opposite
        // corner is returned as the edge's key; for example, a point on p1-p2 returns p0.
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

    /**
     * Points are grouped by the opposite corner that onWhichEdge returns, which identifies the
     * edge they lie on; points on no edge are dropped. vertexMap gives, for each corner, the two
     * ends of its opposite edge in cyclic order. The tolerance used is 0.0001, ten times
     * onWhichEdge's default.
     */
    private fun insertPoints(triangle: Triangle, points: List<Vector3f>): List<Triangle> {
        // each vertex -> the other two vertices of the triangle
        val vertexMap = LinkedHashMap<Vector3f, Pair<Vector3f, Vector3f>>()
        vertexMap[triangle.p0] = Pair(triangle.p1, triangle.p2)
        vertexMap[triangle.p1] = Pair(triangle.p2, triangle.p0)
        vertexMap[triangle.p2] = Pair(triangle.p0, triangle.p1)
        val map = LinkedHashMap<Vector3f, MutableList<Vector3f>>()
        for (point in points) {
            val vertex = onWhichEdge(triangle, point, 0.0001f)
            if (vertex != null) {
                if (!map.containsKey(vertex))
                    map[vertex] = ArrayList()
                map[vertex]!!.add(point)
            }
        }
        val triangleCollection = ArrayList<Triangle>()

        // When points lie on two or more edges, the triangle is fanned around its centroid. Each
        // split edge's points, sorted along the edge, form triangles with the centroid from
        // consecutive pairs, and each untouched edge forms one triangle with it. For example, one
        // point on p0-p1 and one on p1-p2 give 2 + 2 + 1 = 5 triangles.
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
                // Sorting by distance from the edge's first end orders the end, the inserted
                // points and the other end along the edge, since all of them lie on it.
                val sorted = list1.sortedBy { it.distance(pair.first) }
                for (i in 0 until sorted.size - 1) {
                    triangleCollection.add(Triangle(createPoint, sorted[i], sorted[i + 1]))
                }
            }

            // A corner missing from map marks an edge with no points; that edge's two ends and the
            // centroid form one triangle.
            for (e in listOf(triangle.p0, triangle.p1, triangle.p2).filter { !map.containsKey(it) }) {
                val oneSide = vertexMap[e]!!.first
                val u2 = vertexMap[e]!!.second
                triangleCollection.add(Triangle(createPoint, oneSide, u2))
            }
        } else {
            // When points lie on one edge only, the fan is made from the opposite corner k, so no
            // new vertex is added; for example, two points on p0-p1 give three triangles, each
            // with apex p2. An empty map adds nothing, and prefix then keeps the original
            // triangle.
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
        // The triangle's plane comes from its normal and p0. The rounded comparison accepts a
        // negated plane, so triangles of either winding match the same key.
        return roundToEqual(Plane(triangle.normal, triangle.p0), plane)
    }

    private fun toVector3d(v: Vector3f): Vector3d {
        return Vector3d(v.x.toDouble(), v.y.toDouble(), v.z.toDouble())
    }

    /**
     * Each component is cast from Double to Float, so native output is rounded to Float precision
     * before exact Vector3f comparisons elsewhere.
     */
    private fun toVector3f(v: Vector3d): Vector3f {
        return Vector3f(v.x.toFloat(), v.y.toFloat(), v.z.toFloat())
    }

    /**
     * 面数不超过2的边直接保留，
     * 面数大于2的分解小三角形，
     * 重复直到没有面数大于2的边
     */
    private fun fix(triangles: List<Triangle>): List<Triangle> {
        // Each pass rebuilds the edge-to-faces map. Faces around any edge with more than two faces
        // are subdivided as a group, and the combined list is then subdivided again as a whole and
        // mapped again. The loop ends on the first pass that finds no such edge; that pass only
        // gathers the triangles. There is no pass limit, so the loop ends only once the native
        // output has no such edge.
        var triangleMap = getEdgeTriangleMap(triangles)

        val allValidTriangles = ArrayList<Triangle>()
        var shouldUpdate = true
        while (shouldUpdate) {
            // shouldUpdate is computed before the gathering, so the last pass, which finds nothing
            // over-shared, still fills allValidTriangles from the map.
            shouldUpdate = triangleMap.values.any { it.size > 2 }
            allValidTriangles.clear()
            val added = HashSet<Triangle>()
            // A triangle appears under each of its three edges, so the set keeps a triangle from
            // edges shared by at most two faces from being added more than once. The
            // re-subdivision below works on that combined list.
            for ((k, v) in triangleMap) {
                if (v.size > 2) {
                    val cgalTriangles = toCgalTriangleList(v)
                    // The faces around one over-shared edge go to the native subdivision as their
                    // own group.
                    val result = navmesh.subdivision(cgalTriangles)
                    allValidTriangles.addAll(toTriangleList(result))
                } else {
                    v.filterTo(allValidTriangles) { added.add(it) }
                }
            }
            if (shouldUpdate) {
                // The whole gathered list is subdivided once more, and the edge map rebuilt from
                // it decides whether another pass runs.
                val cgalTriangles = toCgalTriangleList(allValidTriangles)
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
            // Each corner is widened to Double; triangle order and winding are kept.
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
        // The native list is iterated directly, and each corner is narrowed to Float, keeping
        // order and winding.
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

    /**
     * Vertices are numbered by first appearance using exact Vector3f equality, and edges are
     * compared as index pairs. An edge and its reverse share one entry, so two faces with opposite
     * winding on a shared edge land in the same list. For example, triangles (0,1,2) and (1,0,3)
     * both go under Edge(0,1), which then holds two faces.
     */
    private fun getEdgeTriangleMap(triangles: List<Triangle>): Map<Edge, MutableList<Triangle>> {
        val points = ArrayList<Vector3f>()
        for (triangle in triangles) {
            points.addAll(listOf(triangle.p0, triangle.p1, triangle.p2))
        }
        val distinctPoints = points.toSet().toList()
        val pointIntMap = LinkedHashMap<Vector3f, Int>()
        for (point in distinctPoints) {
            // The index is the map size before insertion, so indices run 0, 1, 2 and on in order
            // of first appearance.
            pointIntMap[point] = pointIntMap.size
        }
        val linkedMap = LinkedHashMap<Edge, MutableList<Triangle>>()

        for (triangle in triangles) {
            val i0 = pointIntMap[triangle.p0]!!
            val i1 = pointIntMap[triangle.p1]!!
            val i2 = pointIntMap[triangle.p2]!!
            val edgeList = listOf(Edge(i0, i1), Edge(i1, i2), Edge(i2, i0))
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

    /**
     * Turns the triangles into an indexed vertex buffer and index buffer, with each exactly
     * distinct vertex stored once and three indices per triangle, which is the form
     * MeshOutLine.findOutline reads. The buffers are filled with put and not flipped; findOutline
     * reads them by absolute index up to their capacity, so their position does not matter.
     */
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

        // Float i holds component i % 3 of vertex i / 3; for example, float 7 is component 1 of
        // vertex 2.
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
     * Two planes match when their normals and constants agree after rounding to thousandths, or
     * when one is the other with both normal and constant negated, so the two windings of one
     * surface count as equal. For example, normal (0,0,1) with constant 2 matches normal (0,0,-1)
     * with constant -2.
     */
    private fun roundToEqual(plane: Plane, other: Plane): Boolean {
        val eq1 = roundToEqual(plane.normal, other.normal) &&
                (plane.constant * factor).roundToInt() == (other.constant * factor).roundToInt()

        val eq2 = roundToEqual(plane.normal, other.normal.negate()) &&
                (plane.constant * factor).roundToInt() == (-other.constant * factor).roundToInt()

        return eq1 || eq2
    }

    /**
     * Rounding is per component, so close values on either side of a rounding boundary differ:
     * 0.0004 and 0.0006 round to 0 and 1.
     */
    private fun roundToEqual(v: Vector3f, other: Vector3f): Boolean {
        return (v.x * factor).roundToInt() == (other.x * factor).roundToInt() &&
                (v.y * factor).roundToInt() == (other.y * factor).roundToInt() &&
                (v.z * factor).roundToInt() == (other.z * factor).roundToInt()
    }

    /**
     * A directed index pair whose equality depends on order; getEdgeTriangleMap checks reverse()
     * itself so that both directions count as one edge. MeshOutLine has its own Edge, which
     * ignores direction.
     */
    private data class Edge(val p0: Int, val p1: Int) {
        override fun hashCode(): Int = Objects.hash(p0, p1)

        override fun equals(other: Any?): Boolean =
            other is Edge && other.p0 == p0 && other.p1 == p1

        fun reverse() = Edge(p1, p0)
    }

    /**
     * 制造网格外围
     */
    private object MeshOutLine {
        /**
         * Compares and hashes by components rounded to thousandths, so faces whose normals differ
         * only by rounding fall into one boundary group. Opposite normals stay distinct.
         */
        private class Normal(val x: Float, val y: Float, val z: Float) {
            private fun quantize(value: Float): Int = (value * 1000.0).roundToInt()

            override fun hashCode(): Int = Objects.hash(quantize(x), quantize(y), quantize(z))

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Normal) return false
                return quantize(x) == quantize(other.x) &&
                        quantize(y) == quantize(other.y) &&
                        quantize(z) == quantize(other.z)
            }
        }

        /**
         * Uses the same rounding as Normal and is the key mergeVertices deduplicates on. The
         * stored x, y and z keep the unrounded values of the vertex it was built from.
         */
        private class QuantizedVertex(
            val x: Float,
            val y: Float,
            val z: Float
        ) {
            private fun quantize(value: Float): Int {
                // Rounds to 0.001 precision so nearly equal coordinates compare equal.
                return (value * 1000.0).roundToInt()
            }

            override fun hashCode(): Int =
                Objects.hash(quantize(x), quantize(y), quantize(z))

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QuantizedVertex) return false
                return quantize(x) == quantize(other.x) &&
                        quantize(y) == quantize(other.y) &&
                        quantize(z) == quantize(other.z)
            }
        }

        /**
         * An undirected edge tied to its face's rounded normal. Equality ignores direction but
         * needs equal normals, and hashCode sorts the two indices so that both directions hash
         * alike. Two faces sharing an edge therefore cancel each other's count only when their
         * normals match. At a fold between differently facing faces, each copy is counted once, so
         * both become boundary edges.
         */
        private class Edge(
            val p0: Int,
            val p1: Int,
            val normal: Normal
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Edge) return false
                
                val d1 = p0 == other.p0 && p1 == other.p1
                val d2 = p0 == other.p1 && p1 == other.p0
                return  (d1 || d2) && normal == other.normal
            }
            
            override fun hashCode(): Int {
                val hashList = listOf(p0, p1).sorted()
                return Objects.hash(hashList[0], hashList[1], normal.hashCode())
            }
        }

        private val quantizationFactor = 1000.0

        // region mergeVertices

        /**
         * 合并顶点数据,使得除非两个顶点位置完全相同,才会被合并
         */
        private fun mergeVertices(vertices: FloatBuffer, indices: IntBuffer): Pair<FloatBuffer, IntBuffer> {
            // Vertices are deduplicated by QuantizedVertex, so positions that round to the same
            // thousandth share one index, and the first occurrence supplies the kept coordinates.
            // Each old index is then mapped through the key of the vertex it pointed at. For
            // example, (0,0,0), (1,0,0), (0.0001,0,0) become two vertices, and index 2 becomes 0.
            // Both result buffers are flipped before being returned.
            val uniqueVertices = mutableListOf<Float>()
            val uniqueVertexMap = mutableMapOf<QuantizedVertex, Int>()

            // 步骤 1: 识别唯一顶点
            for (i in 0 until vertices.capacity() step 3) {
                val currentVertex = QuantizedVertex(vertices[i], vertices[i + 1], vertices[i + 2])

                if (currentVertex !in uniqueVertexMap) {
                    uniqueVertexMap[currentVertex] = uniqueVertices.size / 3
                    uniqueVertices.addAll(listOf(currentVertex.x, currentVertex.y, currentVertex.z))
                }
            }

            // 步骤 2: 更新索引
            val newIndices = mutableListOf<Int>()
            for (i in 0 until indices.capacity()) {
                val oldIndex = indices[i]
                val currentVertex = QuantizedVertex(
                    x = vertices[oldIndex * 3],
                    y = vertices[oldIndex * 3 + 1],
                    z = vertices[oldIndex * 3 + 2]
                )
                var newIndex = uniqueVertexMap[currentVertex] ?: oldIndex
                newIndices.add(newIndex)
            }

            // 转换回缓冲区格式
            val resultVertices = BufferUtils.createFloatBuffer(uniqueVertices.size)
            resultVertices.put(uniqueVertices.toFloatArray()).flip()

            val resultIndices = BufferUtils.createIntBuffer(newIndices.size)
            resultIndices.put(newIndices.toIntArray()).flip()

            return Pair(resultVertices, resultIndices)
        }


        // endregion

        // region 查找轮廓
        /**
         * 查找边界边
         */
        private fun _findOutline(vertices: FloatBuffer, indices: IntBuffer): List<Edge> {
            // 边的“使用次数”映射
            val edgeUsage = HashMap<Edge, Int>()
            // Runs in two passes. The first records a rounded normal for each triangle number i /
            // 3. The second counts each normal-tagged undirected edge. Edges counted exactly once
            // are the boundary; an edge shared by two same-facing faces counts 2 and one shared by
            // three counts 3, and both are dropped.
            val triangleNormal = HashMap<Int, Normal>()
            // 计算每个三角形的法线
            for (i in 0 until indices.capacity() step 3) {
                // 不完整的三角形不参与计算
                if (i + 2 > indices.capacity() - 1) break

                // 从顶点数组中获取三个顶点的坐标
                val vertex1 = Vector3f(vertices[indices[i + 0] * 3 + 0], vertices[indices[i + 0] * 3 + 1],vertices[indices[i + 0] * 3 + 2]) // indices[i + 0] 是第一个顶点的索引
                val vertex2 = Vector3f(vertices[indices[i + 1] * 3 + 0], vertices[indices[i + 1] * 3 + 1],vertices[indices[i + 1] * 3 + 2]) // indices[i + 1] 是第二个顶点的索引
                val vertex3 = Vector3f(vertices[indices[i + 2] * 3 + 0], vertices[indices[i + 2] * 3 + 1],vertices[indices[i + 2] * 3 + 2]) // indices[i + 2] 是第三个顶点的索引

                val normal = calculateNormal(vertex1, vertex2, vertex3)
                triangleNormal[i / 3] = Normal(normal.x, normal.y, normal.z)
            }

            // 遍历所有三角形的索引，每次跳过3个索引
            for (i in 0 until indices.capacity() step 3) {
                // A missing normal means the trailing indices did not form a whole triangle, and
                // the first pass stopped before it, so that group is skipped.
                val normal = triangleNormal[i / 3] ?: continue

                // 为每对顶点创建一条边，包括法向量
                listOf(
                    Edge(indices[i], indices[i + 1], normal),
                    Edge(indices[i + 1], indices[i + 2], normal),
                    Edge(indices[i + 2], indices[i], normal)
                ).forEach { edge ->
                    edgeUsage[edge] = (edgeUsage[edge] ?: 0) + 1
                }
            }

            // 筛选出边界边（只使用一次的边）
            return edgeUsage.filter { it.value == 1 }.keys.toList()
        }

        //############################################################################################################################

        /**
         * 按法向量分组，然后查找每个法向量下的连续子组
         */
        private fun mergeEdge(boundaryEdges: List<Edge>): List<List<Int>> {
            // 首先，按法向量分组
            val groupedByNormal = boundaryEdges.groupBy { it.normal }

            // 然后，对每个法向量组进行处理
            return groupedByNormal.flatMap { entry ->
                val _boundaryEdges = entry.value

                // Within one normal group, each vertex maps to the boundary edges that touch it,
                // so the walk can find where a chain continues from its current end vertex.
                val vertexEdgeMap = mutableMapOf<Int, MutableList<Edge>>()
                _boundaryEdges.forEach { edge ->
                    vertexEdgeMap.getOrPut(edge.p0) { mutableListOf() }.add(edge)
                    vertexEdgeMap.getOrPut(edge.p1) { mutableListOf() }.add(edge)
                }

                val visitedEdges = mutableSetOf<Edge>()
                val sequentialEdgeGroups = mutableListOf<List<Int>>()

                // Each unvisited edge starts a chain. The walk records the start vertex, then
                // keeps stepping along an unvisited edge at the current vertex. It stops on
                // returning to the start vertex, which is not repeated, or when no edge continues.
                // For example, square edges 0-1, 1-2, 2-3, 3-0 give [0,1,2,3]. Where a vertex
                // touches more than two boundary edges, the first unvisited one in its list is
                // taken.
                _boundaryEdges.forEach { startEdge ->
                    if (!visitedEdges.contains(startEdge)) {
                        val nextEdgeGroup = mutableListOf<Int>()
                        var currentEdge = startEdge
                        nextEdgeGroup.add(startEdge.p0)
                        var currentVertex = startEdge.p1

                        do {
                            nextEdgeGroup.add(currentVertex)
                            visitedEdges.add(currentEdge)

                            // 找到下一条边
                            val nextEdge = vertexEdgeMap[currentVertex]?.filter { it != currentEdge && !visitedEdges.contains(it) }?.firstOrNull()

                            // 更新当前边和当前顶点
                            currentEdge = nextEdge ?: break
                            currentVertex = if (currentEdge.p0 == currentVertex) currentEdge.p1 else currentEdge.p0

                        } while (currentVertex != startEdge.p0)

                        // An open chain is also extended backward from its start vertex.
                        var prevVertex = nextEdgeGroup[0]
                        while (true) {
                            val backEdge = vertexEdgeMap[prevVertex]?.firstOrNull { !visitedEdges.contains(it) } ?: break
                            visitedEdges.add(backEdge)
                            prevVertex = if (backEdge.p0 == prevVertex) backEdge.p1 else backEdge.p0
                            // Stopping at the chain's last vertex closes a loop without adding
                            // that vertex twice. This step also marks a loop's closing edge as
                            // visited, such as the square's 3-0, which the forward walk left
                            // unvisited.
                            if (prevVertex == nextEdgeGroup.last()) break
                            nextEdgeGroup.add(0, prevVertex)
                        }

                        if (nextEdgeGroup.size > 2) {   //过滤掉顶点数小于3的群组
                            sequentialEdgeGroups.add(nextEdgeGroup)
                        }
                    }
                }
                sequentialEdgeGroups
            }
        }

        //############################################################################################################################

        fun findOutline(vertices: FloatBuffer, indices: IntBuffer): List<List<Vector3f>> {
            //合并顶点
            val merged = mergeVertices(vertices, indices)

            //查找轮廓
            val tmp = _findOutline(merged.first, merged.second)

            // Indices from the merged buffer are turned back into positions, which carry the
            // unrounded coordinates mergeVertices kept. Each returned list is one chain of at
            // least three vertices in walk order.
            val ret = mutableListOf<List<Vector3f>>()
            //分组边
            mergeEdge(tmp).forEach {
                if(it.isNotEmpty()){
                    ret += it.map { i -> Vector3f(merged.first[i*3+0], merged.first[i*3+1], merged.first[i*3+2]) }
                }
            }

            return ret
        }
    }

    //############################################################################################################################

    private fun drawDebugSuspend(outLine: List<List<Vector3f>>, triangles: List<Triangle>) {
        // The scene work is launched on MainScope, which uses the main dispatcher. The running
        // scene must be a MainScene, or the cast throws. The owner of every node's
        // ModelShapeComponent is hidden. Red outline loops and white triangle wires are then added
        // under the root. Nodes are only added, so repeated calls add further drawings.
        MainScope().launch {
            val scene = engine.runningScene!! as MainScene
            scene.root.getAllChildren().forEach {
                (it.components.find { it is ModelShapeComponent} as? ModelShapeComponent)?.owner?.visible = false
            }
            scene.root.invoke {
                if (DEBUG_OUTLINE) {
                    outLine.forEach {
                        val mesh = it

                        addChild {
                            node {
                                geomComponent {
                                    // isLoop joins the last vertex back to the first, which
                                    // draws each outline as a loop.
                                    this.addDrawable(LineDrawable(mesh, isLoop = true).apply {
                                        material = DepthOffsetColorMaterial(ColorRGBA.red)
                                    })
                                }
                            }
                        }
                    }
                }

                if (DEBUG_TRIANGLE) {
                    // Each triangle adds its three edges as separate point pairs, six points per
                    // triangle; two triangles give twelve.
                    val data = mutableListOf<Vector3f>()
                    triangles.forEach {
                        data += listOf(
                            it.p0, it.p1,
                            it.p1, it.p2,
                            it.p2, it.p0,
                        )
                    }
                    addChild {
                        node {
                            geomComponent {
                                this.addDrawable(LineDrawable(data, false, false).apply {
                                    material = ColorMaterial(ColorRGBA.white)
                                })
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * 点集
     */
    private class Loop(vertices: List<Vector3f>) {
        /**
         * All the work happens in construction: resortPoints may rotate the starting point,
         * mergeLoop drops points on straight runs, and the normal is taken from the first point.
         * valid is false when fewer than three points reach mergeLoop, when resortPoints finds no
         * change of direction, or when every point is collinear. normal throws on an invalid loop;
         * plane is built on first access from normal and the first vertex, then cached.
         */
        private var _vertices: List<Vector3f>
        private var _normal: Vector3f? = null
        private var _plane: Plane? = null
        private var _valid = true
    
        /**
        * 法线方向
         */
        val normal get() = _normal!!
    
        /**
         * 法线平面
         */
        val plane get(): Plane = _plane ?: run {
            // Reading plane on an invalid loop throws, because normal is still null.
            _plane = Plane(normal, vertices[0])
            _plane!!
        }
    
        /**
         * 已处理的点集
         */
        val vertices get() = _vertices
        
        val valid get() = _valid
        

        init {
            // resortPoints runs before mergeLoop, and either one can clear _valid; the normal
            // search below is skipped if so.
            _vertices = resortPoints(vertices).let(::mergeLoop)
            
            if (valid) {
                val vend = _vertices.last()
                val v0 = _vertices[0]
                val vendDir = vend.minus(v0).normalize()
                
                // Every later point not parallel to the direction from v0 to the last point
                // overwrites _normal, so the last such point decides it. For example, A(0,0,0),
                // B(2,0,0), C(2,2,0), D(0,2,0) give vendDir +y; C's direction (1,1,0)/√2 crossed
                // with +y gives +z, and B gives the same. Reversing the loop's winding flips the
                // sign.
                for (i in 1 until _vertices.size){
                    val dir = _vertices[i].minus(v0).normalize()
                    if(!dir.isSimilar(vendDir, 0.00001f) && !dir.isSimilar(vendDir.negate(), 0.00001f)){
                        //法线方向得两个矢量所在平面
                          val normal = dir.cross(vendDir).normalize()
                        _normal = normal
                    }
                }
        
                // 所有点共线，不组成平面围环
                if(_normal == null) _valid = false
            }
        }

    
        // 合并共线的点
        private fun mergeLoop(rowPoints: List<Vector3f>): List<Vector3f>{
            if(rowPoints.size < 3) {
                _valid = false
                return rowPoints
            }
            
            // For example, A(0,0), M(1,0), B(2,0), C(2,2), D(0,2) become A, B, C, D: M is dropped
            // because the step out of it keeps the +x direction of the step into it.
            var lastDir = rowPoints[1].minus(rowPoints[0]).normalize()
            val points = mutableListOf(rowPoints[0])
            for (index in 1 until rowPoints.size){
                val dir = (rowPoints[(index + 1) % rowPoints.size]) // 判断最后一个点时，需要与第一个点比较
                    .minus(rowPoints[index]).normalize()
                // A point is kept only when the direction leaving it differs from the direction at
                // the last kept change. The wrap to index 0 tests the final point against the
                // closing edge. Point 0 is always kept.
                if(!dir.isSimilar(lastDir, 0.00001f)){
                    points += rowPoints[index]
                    lastDir = dir
                }
            }
            
            return points
        }
        
        /** 
         * 重排围环的点索引
         */
        private fun resortPoints(rowPoints: List<Vector3f>): List<Vector3f>{
            // 围环点集中的第一个点和最后一个点同向，需要查找第一个反向的点
            // 比如结尾：V…，V0-5，V0-6，V0-4，开头：V0-6，V0-4，V…
    
            val lastDir = rowPoints[0].minus(rowPoints.last()).normalize()
            // lastDir is the closing edge's direction into point 0, and firstDir is the edge
            // leaving it. If the two are parallel, the list is returned as it is. Otherwise the
            // first i whose incoming and outgoing directions differ becomes the new start, and the
            // list is rotated with its cyclic order kept; for example, offset 2 turns P0..P4 into
            // P2, P3, P4, P0, P1.
            val firstDir = rowPoints[1].minus(rowPoints[0]).normalize()
            
            var resortOffsetIndex = 0
            
            // 已经排序好的点集
            if (lastDir.isSimilar(firstDir, 0.00001f)) return rowPoints
            else {
                // 查找重排起始点
                for(i in 1 until rowPoints.size) {
                    val dir1 = (rowPoints[i] - rowPoints[i-1]).normalize()
                    val dir2 = (rowPoints[(i + 1) % rowPoints.size] - rowPoints[i]).normalize()
    
                    // isSimilar with 0.00001 treats nearly equal directions as unchanged; a
                    // reversal counts as a change.
                    if(!dir1.isSimilar(dir2, 0.00001f)) {
                        resortOffsetIndex = i
                        break
                    }
                }
                
                // No change of direction was found among points 1 to n-1, so the loop is marked
                // invalid, and the rotation below by zero leaves the order unchanged.
                if (resortOffsetIndex == 0) {
                    _valid = false
                }
    
                // 重排起始点
                val points = mutableListOf<Vector3f>()
                for(i in rowPoints.indices){
                    points += rowPoints[(resortOffsetIndex + i) % rowPoints.size]
                }
                
                return points
            }
        }
    }
}

/**
 * Standalone check of navmesh.subdivision on three fixed triangles. It loads the native library
 * with System.loadLibrary before any native call, so that library must be on java.library.path. It
 * then builds a TriangleList by hand and prints each output triangle in the Vector3d(...) form
 * also used by printDebugInfo.
 */
fun main() {
    System.loadLibrary("zx");
    val tri1 = CgalTriangle(
        Vector3d(9.274493, 14.904928, 7.8995),
        Vector3d(9.100017, 14.915418, 7.8995),
        Vector3d(9.100017, 14.902224, 7.8995),
    )
    val tri2 = CgalTriangle(
        Vector3d(9.100017, 14.902224, 7.8995),
        Vector3d(9.100017, 14.915418, 7.8995),
        Vector3d(9.097179, 14.902224, 7.9),
    )
    val tri3 = CgalTriangle(
        Vector3d(9.100017, 14.915418, 7.8995),
        Vector3d(9.097179, 14.91491, 7.8995),
        Vector3d(9.100017, 14.902224, 7.8995),
    )

    val triangles = TriangleList()
    triangles.add(tri1)
    triangles.add(tri2)
    triangles.add(tri3)
    val res = navmesh.subdivision(triangles)!!
    for (triangle in res) {
        println("Triangle(${toString(triangle.p0)},${toString(triangle.p1)},${toString(triangle.p2)})")
    }
}

/**
 * Writes a Vector3d as constructor text, using Kotlin's default Double formatting, for main's
 * output.
 */
private fun toString(v : Vector3d) : String {
    return "Vector3d(${v.x},${v.y},${v.z})"
}
