/*
 * Builds and queries the navigation mesh of one Environment. build() runs its stages in a fixed
 * order: the builder fills vertices, doorToEdge, edges and roomToFaces, and the later stages read
 * those faces to make a BVH for point lookup, a door distance map and a KD tree over edges. After
 * that, queries work on the finished structures: face lookup, A* paths, boundary lines and
 * line-of-sight checks. clear() empties the shared collections and the stages so the mesh can be
 * built again.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.utils.createTextureMeshDrawable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.random.Random

class NavMesh(val env: Environment) {

    val vertices = mutableListOf<Vector3f>()
    val doorToEdge = mutableMapOf<Door, Edge>()
    val edges: ConcurrentMap<Edge, Edge> = ConcurrentHashMap()
    val roomToFaces = mutableMapOf<Room, MutableList<Face>>()
    /**
     * Set only by buildKDTree, so getBoundary by point and isLineDirectlyVisible throw
     * UninitializedPropertyAccessException if called before the first build().
     */
    private lateinit var edgeKDTree: EdgeKDTree
    val navMeshBuilder = NavMeshBuilder(this)
    private var bvhNodeRoot: BVHNode? = null
    val subdivision = Subdivision(this)
    private val doorDistanceMap = DoorDistanceMap(this, subdivision)
    /**
     * Each thread gets its own AStar, built the first time that thread calls get(), so concurrent
     * queryPath calls never share one AStar instance.
     */
    private val threadLocalAStar = ThreadLocal.withInitial { AStar(this).build() }

    fun build() {
        println("NavMesh build start")
        val start = System.currentTimeMillis()
        // The builder must run first because every later stage reads the faces it puts into
        // roomToFaces.
        navMeshBuilder.build()
        subdivision.build()
        bvhNodeRoot = buildBVH()
        // Runs after subdivision.build(), since the subdivision was passed to this map when it was
        // made.
        doorDistanceMap.build()
        buildKDTree()
        println("NavMesh build end cost: ${System.currentTimeMillis() - start}ms")
    }

    private fun buildBVH(): BVHNode {
        // Only each face's first three vertices become its triangle, so every face is treated as a
        // triangle.
        val triAndFace = roomToFaces.values.flatten()
            .map {
                val vertices = it.vertices
                val v0 = vertices[0].point
                val v1 = vertices[1].point
                val v2 = vertices[2].point
                Triangle(v0, v1, v2) to it
            }
        val leafNodes = triAndFace.map {
            BVHNode(it.first, it.second)
        }
        // Each face becomes its own leaf holding the face, and reduceBVHNode merges the leaves
        // into one root.
        return reduceBVHNode(leafNodes)
    }

    fun findFace(point: Vector3f): Face? {
        // Returns null while the BVH is unbuilt, that is before build() or after clear().
        return bvhNodeRoot?.findFace(point)
    }

    fun queryPath(start: Vector3f, end: Vector3f, ensureLine: Boolean): Path? {
        val aStar = threadLocalAStar.get()
        return aStar.queryPath(start, end, ensureLine)
    }

    fun queryMaxDoorDistance(agent: Agent, direction: Vector2f, frameInfo: FrameInfo): Pair<Vector3f, Float>? {
        return doorDistanceMap.queryMaxDistance(agent, direction, frameInfo)
    }

    private fun buildKDTree() {
        val edges = mutableListOf<Edge>()
        for (face in roomToFaces.values.flatten()) {
            edges.addAll(face.listOfEdge)
        }
        edgeKDTree = EdgeKDTree(edges)
    }

    fun debugListOfDrawables(): List<Drawable> {
        val drawables = mutableListOf<Drawable>()
        for ((room, faces) in roomToFaces.entries.iterator()) {
            // Seeding from the room name's hash gives each room the same color on every call; red
            // is fixed at 1 and green and blue come from the seed.
            val random = Random(room.name.hashCode())
            val color = ColorRGBA(1f, random.nextInt(0, 255) / 255f, random.nextInt(0, 255) / 255f, 1f)
            val edges = mutableListOf<Edge>()
            faces.forEach {
                edges.addAll(it.listOfEdge)
            }
            val vertexBuffer =
                BufferUtils.createFloatBuffer(edges.size * (3 + 3))
            for (edge in edges) {
                val p1 = edge.p0.point
                val p2 = edge.p1.point
                vertexBuffer.put(p1.x)
                vertexBuffer.put(p1.y)
                vertexBuffer.put(p1.z)
                vertexBuffer.put(p2.x)
                vertexBuffer.put(p2.y)
                vertexBuffer.put(p2.z)
            }
            drawables += Drawable().apply {
                mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, vertexBuffer)
                    drawMode = Mesh.DrawMode.GL_LINES
                }
                material = ColorMaterial(ColorRGBA(color)).apply {
                    renderState.faceCullMode = RenderState.FaceCullMode.Off
                }
            }
            // Adds text labels: each endpoint shows its vertex index and each edge's midpoint
            // shows its type.
            for (face in faces) {
                for (edge in face.listOfEdge) {
                    val p1 = edge.p0.point
                    val p2 = edge.p1.point
                    drawables += createTextureMeshDrawable(edge.p0.point, 0.1f, 5, edge.p0.index.toString(), ColorRGBA.white, 1.0)
                    drawables += createTextureMeshDrawable(edge.p1.point, 0.1f, 5, edge.p1.index.toString(), ColorRGBA.white, 1.0)
                    drawables += createTextureMeshDrawable((p1 + p2) / 2f, 0.1f, 5, edge.type.toString(), ColorRGBA.white, 1.0)
                }
            }
        }
        return drawables
    }

    fun getBoundary(room: Room, boundaryFilter: BoundaryFilter): List<Line2f> {
        // Throws NullPointerException for a room that has no entry in roomToFaces.
        val faces = roomToFaces[room]!!
        val boundaryEdges = mutableListOf<Edge>()
        for (face in faces) {
            boundaryEdges += (face.listOfEdge.filter {
                boundaryFilter.filter(it)
            })
        }
        return boundaryEdges.map(Edge::line2f)
    }

    fun getBoundary(point: Vector3f, range: Float, height: Float, boundaryFilter: BoundaryFilter): List<Line2f> {
        // The KD tree first picks edges near the point within range and height, and only those go
        // through the filter.
        return edgeKDTree.queryLinesAround(point, range, height).filter {
            boundaryFilter.filter(it)
        }.map(Edge::line2f)
    }

    fun isLineDirectlyVisible(line: Line): Boolean {
        // The KD tree holds every edge of every face, whatever its type, so the line counts as
        // visible only when it crosses no mesh edge at all.
        return !edgeKDTree.isLineIntersectLine(line)
    }

    fun clear() {
        vertices.clear()
        doorToEdge.clear()
        edges.clear()
        roomToFaces.clear()
        navMeshBuilder.clear()
        subdivision.clear()
        bvhNodeRoot = null
        doorDistanceMap.clear()
    }

    /**
     * Each filter decides which edges act as walls when boundary lines are collected.
     */
    sealed class BoundaryFilter {

        abstract fun filter(edge: Edge): Boolean

        // Boundaries plus doors that are currently closed
        data object Normal: BoundaryFilter() {
            override fun filter(edge: Edge): Boolean {
                return when(edge.type) {
                    Edge.Type.Boundary -> true
                    // Assumes every Door or ExitDoor edge carries a door; while that door is open
                    // the edge is not a wall.
                    Edge.Type.Door, Edge.Type.ExitDoor -> !edge.door!!.isOpen
                    else -> false
                }
            }
        }

        data object IncludeDoor: BoundaryFilter() {
            override fun filter(edge: Edge): Boolean {
                return when(edge.type) {
                    // Treats every door as a wall, whether it is open or closed.
                    Edge.Type.Boundary, Edge.Type.Door, Edge.Type.ExitDoor -> true
                    else -> false
                }
            }
        }

        data object IncludeExitDoor: BoundaryFilter() {
            override fun filter(edge: Edge): Boolean {
                return when(edge.type) {
                    // Exit doors always count as walls, and ordinary doors never do.
                    Edge.Type.Boundary, Edge.Type.ExitDoor -> true
                    else -> false
                }
            }
        }
    }
}

/**
 * Shared tolerances for matching points and testing collinearity, visible across the navmesh
 * package.
 */
const val NavMeshSamePoint_EPSILON = 0.01f
const val NavMeshCollinear_EPSILON = (0.001f)
