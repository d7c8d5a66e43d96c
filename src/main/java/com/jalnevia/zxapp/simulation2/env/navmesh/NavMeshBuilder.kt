/*
 * Turns room triangles and door segments into a shared navigation mesh held by NavMesh. build() is
 * the only entry point and runs its steps in a fixed order. It snaps door endpoints onto triangle
 * edges, registers deduplicated vertices, creates door edges, and builds the faces for each room.
 * It then drops edges that no face uses and types the rest as Door, ExitDoor or Boundary. Last, it
 * marks boundary vertices, links face neighbours and computes door directions. Vertex, face and
 * edge identity comes from the caches and from navMesh.edges, so an equal object is always shared
 * rather than duplicated.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.env.navmesh.Edge.Type
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.misc.parallelForEach
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.math.abs

class NavMeshBuilder(private val navMesh: NavMesh) {
    /**
     * Exact point to vertex index; a point merged into a nearby existing vertex is not added here.
     */
    private val vertexToIndexMap = mutableMapOf<Vector3f, Int>()

    /**
     * Holds every point that got a new index, so createVertex can find an existing vertex within
     * NavMeshSamePoint_EPSILON.
     */
    private val kdTree = Vector3fKDTree(emptyList())
    /**
     * Holds one segment per door; fixDoorVertex may move its endpoints in place.
     */
    val doorToLine = mutableMapOf<Door, Line>()
    /**
     * Holds doors that no edge matched in the strict pass; these get the looser 0.02 test against
     * boundary edges.
     */
    val doorToLineLoosely = mutableMapOf<Door, Line>()
    /**
     * Doors that have already been snapped; rooms reached later skip them.
     */
    private val fixedDoorMap = mutableSetOf<Door>()
    private val faceCache: ConcurrentMap<Face, Face> = ConcurrentHashMap()
    private val vertexCache: ConcurrentMap<Vertex, Vertex> = ConcurrentHashMap()
    fun build() {
        fixDoorVertex()
        buildVertices()
        navMesh.env.listOfFloors.forEach { floor ->
            floor.listOfDoors.forEach { door ->
                val vertexA = createVertex(door.startPoint)
                val vertexB = createVertex(door.endPoint)
                val edge = findOrCreateEdge(vertexA, vertexB)
                edge.type = Type.Door
                edge.door = door
                navMesh.doorToEdge[door] = edge
            }
        }

        navMesh.env.listOfFloors.forEach { floor ->
            floor.listOfRooms.forEach { room ->
                buildRoom(room)
            }
        }


        val doorThatHasEdge: MutableSet<Door> = ConcurrentHashMap.newKeySet<Door>()
        // Door edges that no face ended up using are dropped here, so only edges that touch a face
        // get classified.
        navMesh.edges.entries.removeIf { it.value.faces.isEmpty() }
        val temp = navMesh.edges.toList()
        // Runs in parallel while adding to a concurrent set and writing edge fields; each edge
        // appears once in the list, so writes to one edge don't overlap.
        temp.parallelForEach(true, navMesh.env.maxThreads) { (edge, _) ->
            if (edge.type != Type.Door) {
                val p0 = edge.p0.point
                val p1 = edge.p1.point
                // Returns the first door whose segment lies within NavMeshCollinear_EPSILON of
                // both endpoints of this edge, so an edge is matched even if it covers only part
                // of a door.
                val correspondDoor = doorToLine.keys.firstOrNull { door ->
                    val line = doorToLine[door]!!
                    val dis0 = line.closestPointConsiderEndPoint(p0).distance(p0)
                    val dis1 = line.closestPointConsiderEndPoint(p1).distance(p1)
                    dis0 <= NavMeshCollinear_EPSILON && dis1 <= NavMeshCollinear_EPSILON
                }
                if (correspondDoor != null) {
                    edge.type = Type.Door
                    edge.door = correspondDoor
                    // A door edge with one face sits on the mesh's outer rim, so it is an exit.
                    if (edge.faces.size == 1) {
                        edge.type = Type.ExitDoor
                    }
                    doorThatHasEdge.add(correspondDoor)
                } else {
                    if (edge.faces.size == 1) {
                        edge.type = Type.Boundary
                    } else if (edge.faces.size == 2 && edge.faces.first().belongRoom != edge.faces.last().belongRoom) {
                        edge.type = Type.Boundary
                    }
                }

            } else {
                if (edge.faces.size == 1) {
                    edge.type = Type.ExitDoor
                }
                val door = edge.door!!
                doorThatHasEdge.add(door)
            }

        }

        // Doors that got no edge in either branch above go on to the loose pass.
        doorToLine.forEach { (door, line) ->
            if (!doorThatHasEdge.contains(door)) {
                doorToLineLoosely[door] = line
            }
        }
        // Taken after the parallel pass, so it sees the final Boundary types.
        val boundary = temp.filter { it.first.type == Type.Boundary }
        doorToLineLoosely.toList()
            .parallelForEach(true, navMesh.env.maxThreads) { (door, line) ->
                val line2f = Line2f(line.p0.toVector2f(), line.p1.toVector2f())
                val result = boundary.filter { (edge, _) ->
                    val p0 = edge.p0.point
                    val p1 = edge.p1.point
                    val dis0 = line.closestPointConsiderEndPoint(p0).distance(p0)
                    val dis1 = line.closestPointConsiderEndPoint(p1).distance(p1)
                    // Both endpoints must lie within 0.02 of the door segment. The 2D cross
                    // product of the two directions must also be under 0.01, so the edge is nearly
                    // parallel to the door, not just passing near it.
                    dis0 <= DoorToEdgeCollinear_EPSILON && dis1 <= DoorToEdgeCollinear_EPSILON && abs(
                        edge.line2f.direction.cross(line2f.direction)
                    ) < 0.01
                }
                result.forEach { (edge, _) ->
                    edge.type = Type.Door
                    edge.door = door
                    if (edge.faces.size == 1) {
                        edge.type = Type.ExitDoor
                    }
                }
            }

        // Gathers each distinct vertex that any room face touches and runs the boundary check once
        // per vertex, after all edge types are final.
        navMesh.roomToFaces.values.flatten().flatMap { face ->
            face.listOfEdge
        }.flatMap { edge ->
            edge.sorted
        }.toSet().forEach { vertex ->
            vertex.checkIfAtBoundary()
        }
        // Runs after classification, because the neighbour and door-direction steps come after the
        // edge types are set.
        computeFaceNeighbors()
        computeDoorDirectionArray()
    }

    private fun fixDoorVertex() {
        // Snap door endpoints onto the matching triangle edges of the rooms they belong to
        navMesh.env.listOfFloors.forEach { floor ->
            floor.listOfDoors.forEach { door ->
                val line = Line(door.startPoint, door.endPoint)
                doorToLine[door] = line
            }
        }
        navMesh.env.listOfFloors.forEach { floor ->
            floor.listOfRooms.forEach { room ->
                room.listOfDoors.forEach { door ->
                    if (!fixedDoorMap.contains(door)) {
                        // Each triangle side is tested; a door snaps only when both of its
                        // endpoints lie within tolerance of the same side.
                        room.listOfTriangle.forEach { triangle ->
                            val edgeA = Line(triangle.p0, triangle.p1)
                            val edgeB = Line(triangle.p1, triangle.p2)
                            val edgeC = Line(triangle.p2, triangle.p0)
                            val lineOfDoor = doorToLine[door]!!
                            val edge = listOf(edgeA, edgeB, edgeC).firstOrNull { edge ->
                                val test0 = edge.closestPointConsiderEndPoint(lineOfDoor.p0)
                                val d0 = test0.distance(lineOfDoor.p0)
                                val test1 = edge.closestPointConsiderEndPoint(lineOfDoor.p1)
                                val d1 = test1.distance(lineOfDoor.p1)
                                val x = d0 <= NavMeshCollinear_EPSILON && d1 <= NavMeshCollinear_EPSILON
                                x
                            }
                            if (edge != null) {
                                // Moves the door endpoints onto the closest points of that side,
                                // clamped to its ends. For example, an endpoint at (0.5, 0, 0.001)
                                // near the side (0,0,0)-(2,0,0) becomes (0.5, 0, 0).
                                lineOfDoor.p0.set(edge.closestPointConsiderEndPoint(lineOfDoor.p0))
                                lineOfDoor.p1.set(edge.closestPointConsiderEndPoint(lineOfDoor.p1))
                                fixedDoorMap.add(door)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun buildVertices() {
        // Door points are registered before triangle corners. A nearby triangle corner then reuses
        // the door's index instead of the other way round.
        doorToLine.values.forEach { line ->
            createVertex(line.p0)
            createVertex(line.p1)
        }
        navMesh.env.listOfFloors.forEach { floor ->
            floor.listOfRooms.forEach { room ->
                room.listOfTriangle.forEach { triangle ->
                    createVertex(triangle.p0)
                    createVertex(triangle.p1)
                    createVertex(triangle.p2)
                }
            }
        }
    }

    private fun createVertex(v: Vector3f): Vertex {
        // Tries an exact match first; if there is none, the kd-tree looks for a point within
        // NavMeshSamePoint_EPSILON and reuses that point's index.
        var original = vertexToIndexMap[v]
        if (original == null) {
            val similar = kdTree.findPointsWithinRange(v, NavMeshSamePoint_EPSILON).firstOrNull { x ->
                x.isSimilar(v, NavMeshSamePoint_EPSILON)
            }
            if (similar != null) {
                original = vertexToIndexMap[similar]
            } else {
                // A new index is the current vertex count, so indices stay dense and match
                // positions in navMesh.vertices.
                original = navMesh.vertices.size
                vertexToIndexMap[v] = original
                navMesh.vertices.add(v)
                kdTree.insert(v)
            }
        }
        // The returned Vertex carries the queried point but the shared index; vertexCache hands
        // back the first equal Vertex that was stored.
        val candidate = Vertex(original!!, v)
        return vertexCache[candidate] ?: candidate.also { vertexCache[candidate] = it }
    }

    private fun createFace(v0: Vertex, v1: Vertex, v2: Vertex): Face {
        val candidate = Face(v0, v1, v2, edgeFactory = { p0, p1 ->
            findOrCreateEdge(p0, p1)
        })
        // init() runs only for a face not already cached, so an equal triangle from another room
        // returns the cached face unchanged.
        return faceCache[candidate] ?: candidate.also { face ->
            face.init()
            faceCache[face] = face
        }
    }

    private fun buildRoom(room: Room) {
        println("room ${room} has ${room.listOfTriangle.size} triangles")
        val faces = room.listOfTriangle.map { triangle ->
            val v0 = createVertex(triangle.p0)
            val v1 = createVertex(triangle.p1)
            val v2 = createVertex(triangle.p2)
            // Skips triangles with two corners merged into one vertex, since they have no area.
            if (v0 == v1 || v0 == v2 || v1 == v2) {
                return@map null
            }

            val f = createFace(v0, v1, v2)
            // For a face that was already cached, this reassigns the face to the room processed
            // last.
            f.belongRoom = room
            f
        }.filterNotNull().toSet().toMutableList()
        navMesh.roomToFaces[room] = faces.toSet().toMutableList()
    }

    private fun findOrCreateEdge(v0: Vertex, v1: Vertex): Edge {
        val candidate = Edge(v0, v1)
        // Returns the stored edge if an equal one exists; otherwise the candidate is stored and
        // returned.
        return navMesh.edges.computeIfAbsent(candidate) { candidate }
    }

    private fun computeDoorDirectionArray() {
        navMesh.roomToFaces.entries.flatMap { (room, faces) ->
            faces.flatMap { face ->
                face.listOfEdge
            }.filter { edge ->
                edge.type == Type.Door || edge.type == Type.ExitDoor
            }
        }.toSet().forEach { edge ->
            val door = edge.door!!
            edge.faces.forEach { face ->
                door.computeDirection(face.belongRoom, face.getOppositeVertex(edge).point)
            }
        }
    }

    private fun computeFaceNeighbors() {
        navMesh.roomToFaces.forEach { (room, faces) ->
            faces.forEach { face ->
                face.checkIfCouldThrough()
                face.initNeighbors()
            }
        }
    }

    fun clear() {
        // Empties the builder's own lookup state; the NavMesh it filled is not touched here.
        vertexToIndexMap.clear()
        kdTree.clear()
        doorToLine.clear()
        fixedDoorMap.clear()
        faceCache.clear()
        vertexCache.clear()
    }

}

/**
 * Distance tolerance for the loose door-to-boundary-edge matching in build().
 */
const val DoorToEdgeCollinear_EPSILON = (0.02f)
