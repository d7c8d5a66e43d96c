/*
 * Turns each room's triangle subdivision into shared navigation topology. Triangle corners are
 * merged into indexed vertices within a 1e-2 tolerance. Faces are kept unique through faceCache,
 * and edges are kept unique through the concurrent edges map: each Face receives findOrCreateEdge,
 * so two faces that share a side can get one Edge instance. build processes every room and drops
 * edges that have no faces. It then classifies the NavMesh's edges in parallel as Door, ExitDoor
 * or Boundary, judging by matched door lines and face counts. clear resets every collection so
 * build can run again.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.entity.TriangulateType
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.misc.parallelForEach
import com.jalnevia.zxapp.utils.createTextureMeshDrawable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlin.random.Random

class Subdivision(private val navMesh: NavMesh) {
    val vertices = mutableListOf<Vector3f>()
    /**
     * Keyed by exact coordinates. A near-duplicate point reuses the stored index but is never
     * added as a key itself.
     */
    private val vertexToIndexMap = mutableMapOf<Vector3f, Int>()
    /**
     * Holds every stored vertex so that near matches can be found within the tolerance.
     */
    private val kdTree = Vector3fKDTree(emptyList())
    /**
     * Maps each edge to itself so that computeIfAbsent returns the first equal instance; the map
     * is concurrent because build's classification pass runs on several threads.
     */
    val edges: ConcurrentMap<Edge, Edge> = ConcurrentHashMap()

    val roomToFaces = mutableMapOf<Room, List<Face>>()
    val doorToEdges = mutableMapOf<Door, List<Edge>>()

    private val faceCache: ConcurrentMap<Face, Face> = ConcurrentHashMap()


    private val constraintType = TriangulateType.Area(0.5)
    fun build() {
        for (floor in navMesh.env.listOfFloors) {
            for (room in floor.listOfRooms) {
                buildRoom(room)
            }
        }
        // Edges that no face refers to are removed before classification.
        edges.entries.removeIf { it.value.faces.isEmpty() }
        // classify edges as doors, exit doors or boundaries
        navMesh.edges.toList().parallelForEach(true, navMesh.env.maxThreads) {
            if (it.first.type != Edge.Type.Door) {
                val p0 = it.first.p0.point
                val p1 = it.first.p1.point
                // An edge belongs to a door when both of its endpoints lie within 1e-3 of that
                // door's line, measured to the closest point on the line with its endpoints
                // included. The first door that matches is used.
                val transferDoor =
                    navMesh.navMeshBuilder.doorToLine.firstNotNullOfOrNull { (door, line) ->
                        if (line.closestPointConsiderEndPoint(p0).distance(p0) > 1e-3f) return@firstNotNullOfOrNull null
                        if (line.closestPointConsiderEndPoint(p1).distance(p1) > 1e-3f) return@firstNotNullOfOrNull null
                        door
                    }
                if (transferDoor != null) {
                    val edge = it.first
                    edge.type = Edge.Type.Door
                    edge.door = transferDoor
                    // A door edge with only one face lies on the outer rim of the mesh, so it
                    // becomes an exit.
                    if (edge.faces.size == 1) {
                        edge.type = Edge.Type.ExitDoor
                    }
                } else if (it.first.faces.size == 1) {
                    it.first.type = Edge.Type.Boundary
                } else if (it.first.faces.size == 2) {
                    if (it.first.faces.first().belongRoom != it.first.faces.last().belongRoom) {
                        val edge = it.first
                        edge.type = Edge.Type.Boundary
                    }
                }
            } else {
                // An edge that is already a Door also becomes an ExitDoor when it has a single
                // face.
                if (it.first.faces.size == 1) {
                    val edge = it.first
                    edge.type = Edge.Type.ExitDoor
                }
            }
        }
    }

    private fun buildRoom(room: Room) {

        // Area(0.5) is passed to getTriangles as the constraint for the room's triangles.
        val initTriangles = room.triangleSubdivision.getTriangles(constraintType)
        println("room $room has ${initTriangles.size} sub triangles")
        val listOfFace2 = initTriangles.mapNotNull { rawTriangle ->
            val face0 = createVertex(rawTriangle.p0)
            val face1 = createVertex(rawTriangle.p1)
            val face2 = createVertex(rawTriangle.p2)
            // A triangle is dropped when two of its corners resolve to equal vertices, for example
            // two corners less than 1e-2 apart.
            if (face0 == face1 || face0 == face2 || face1 == face2) {
                null
            } else {
                // belongRoom is also set on a face taken from the cache, so a face shared with an
                // earlier room ends up recorded under this room.
                createFace(face0, face1, face2).also { it.belongRoom = room }
            }
        }
        // A cached face can come back more than once, so repeats are removed here.
        val listOfFace = listOfFace2.toSet().toMutableList()
        roomToFaces[room] = listOfFace.toSet().toList()
    }

    private fun createFace(v0: Vertex, v1: Vertex, v2: Vertex): Face {
        val newFace = Face(v0, v1, v2, ::findOrCreateEdge)
        // An equal face already in the cache is returned without calling init, so each distinct
        // face is initialised only once.
        val addedFace = faceCache[newFace]
        if (addedFace != null) return addedFace
        newFace.init()
        faceCache[newFace] = newFace
        return newFace
    }

    private fun findOrCreateEdge(v0: Vertex, v1: Vertex): Edge {
        val newEdge = Edge(v0, v1)
        val addedEdge = edges.computeIfAbsent(newEdge) { newEdge }
        return addedEdge
    }

    private fun checkIfLineContainsEdge(line: Line, edge: Edge): Boolean {
        if (line.distance(edge.p0.point) >= 1e-3f) return false
        if (line.distance(edge.p1.point) >= 1e-3f) return false
        return true
    }

    /**
     * An exact hit returns the stored index. Otherwise the kd-tree is searched within 1e-2, and a
     * similar point lends its index while the returned Vertex keeps v's own coordinates. For
     * example, with (1,0,0) stored as index 0, the point (1.005,0,0) gets index 0.
     */
    private fun createVertex(v: Vector3f): Vertex {
        var index = vertexToIndexMap[v]
        if (index == null) {
            val findPoints = kdTree.findPointsWithinRange(v, 1e-2f)
            val similarVertex = findPoints.firstOrNull { it.isSimilar(v, 1e-2f) }
            if (similarVertex != null) {
                index = vertexToIndexMap[similarVertex]
            } else {
                // Only a point with no near match gets a new index, equal to the current vertex
                // count, and is added to both the map and the kd-tree.
                index = vertices.size
                vertexToIndexMap[v] = index
                vertices.add(v)
                kdTree.insert(v)
            }
        }
        return Vertex(index!!, v)
    }

    fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()
        for ((room, faces) in roomToFaces) {
            // Seeding with the room name's hash gives each room the same colour on every call; red
            // is always 1.
            val random = Random(room.name.hashCode())
            val colorRGBA = ColorRGBA(
                1f, random.nextInt(0, 255) / 255f, random.nextInt(0, 255) / 255f,
                1f
            )
            val edges = faces.flatMap { it.listOfEdge }
            // Each edge needs two endpoints of three floats each.
            val posBuffer = BufferUtils.createFloatBuffer(edges.size * 2 * 3)
            edges.forEach {
                val p0 = it.p0.point
                val p1 = it.p1.point
                posBuffer.put(p0.x)
                posBuffer.put(p0.y)
                posBuffer.put(p0.z)
                posBuffer.put(p1.x)
                posBuffer.put(p1.y)
                posBuffer.put(p1.z)
            }
            Drawable().apply {
                this.mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, posBuffer)
                    this.drawMode = Mesh.DrawMode.GL_LINES
                }
                this.material = ColorMaterial(ColorRGBA(colorRGBA))
                this.material.renderState.apply {
                    faceCullMode = RenderState.FaceCullMode.Off
                }
            }.also { list.add(it) }
            // Labels each endpoint with its vertex index and the edge midpoint with its type.
            edges.forEach {
                list.add(
                    createTextureMeshDrawable(
                        it.p0.point, 0.1f, 5, it.p0.index.toString(),
                        ColorRGBA.white, scale = 1.0
                    )
                )
                list.add(
                    createTextureMeshDrawable(
                        it.p1.point, 0.1f, 5, it.p1.index.toString(),
                        ColorRGBA.white, scale = 1.0
                    )
                )
                list.add(
                    createTextureMeshDrawable(
                        (it.p0.point + it.p1.point) / 2f, 0.1f, 5, it.type.toString(),
                        ColorRGBA.white, scale = 1.0
                    )
                )
            }
        }
        return list
    }

    fun clear() {
        vertices.clear()
        vertexToIndexMap.clear()
        kdTree.clear()
        edges.clear()
        roomToFaces.clear()
        doorToEdges.clear()
        faceCache.clear()
    }
}
