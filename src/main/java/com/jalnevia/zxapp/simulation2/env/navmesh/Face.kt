/*
 * Models one navigation-mesh triangle for A* search, with three vertices, three edges built by the
 * factory, and a derived center and area. After construction, init registers the face on its
 * edges. checkIfCouldThrough can then close narrow passages by turning open edges into boundary
 * edges. initNeighbors collects faces across the non-boundary edges, so every face must be
 * registered first. Equality and hashing ignore vertex order, and clean undoes init.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.util.checkCounterclockwise
import com.jalnevia.zxapp.simulation2.env.Room

class Face(
    val v0: Vertex,
    val v1: Vertex,
    val v2: Vertex,
    edgeFactory: (Vertex, Vertex) -> Edge
) :
    BaseShape(),
    IAStarElement {
    /**
     * Each edgeN joins the two vertices other than vN, so it is the edge opposite vN;
     * getOppositeVertex and getOppositeEdge rely on this pairing.
     */
    val edge0 = edgeFactory(v1, v2)
    val edge1 = edgeFactory(v2, v0)
    val edge2 = edgeFactory(v0, v1)
    val vertices get() = listOfVertex
    val listOfEdge = listOf(edge0, edge1, edge2)
    val listOfVertex = listOf(v0, v1, v2)
    /**
     * Must stay after listOfVertex and before hashCode, since properties initialize top to bottom
     * and calculateHashCode reads this list.
     */
    private val sortedVertices = listOfVertex.sortedBy { it.index }
    val hashCode = calculateHashCode()
    override val center = (v0.point + v1.point + v2.point) / 3f
    override val area = (v1.point - v0.point).cross(v2.point - v0.point).length() / 2f
    lateinit var belongRoom: Room
    lateinit var neighbors: List<Face>
    var couldThrough: Boolean = true
    var weight = 0f
    private val minLength = 0.3f
    fun init() {
        listOfEdge.forEach { it.addFace(this) }
    }

    fun checkIfCouldThrough() {
        // This function judges whether it's impossible to move from this face to the neighbor face
        // we judge it by a very simple strategy, for each edge whose both vertices are at boundary:
        // 1. if the edge is shorter than min length, set couldThrough as false.
        // 2. if the opposite edge of one of its vertices is a boundary edge and the distance from it
        //    to that vertex is shorter than min length, set couldThrough as false.
        for (edge in listOfEdge) {
            if (edge.p0.isAtBoundary && edge.p1.isAtBoundary) {
                val oppositeEdge1 = getOppositeEdge(edge.p0)
                val point1 = edge.p0.point.toVector2f()
                val distance1 =
                    oppositeEdge1.line2f.getClosestPointConsiderEndPoint(point1).distance(point1)
                val oppositeEdge2 = getOppositeEdge(edge.p1)
                val point2 = edge.p1.point.toVector2f()
                val distance2 =
                    oppositeEdge2.line2f.getClosestPointConsiderEndPoint(point2).distance(point2)
                // Distances are taken in 2D to the nearest point of the opposite segment; an edge
                // turned into Boundary here is skipped by initNeighbors if that runs afterwards.
                if (edge.length < minLength || oppositeEdge1.type == Edge.Type.Boundary && distance1 < minLength
                    || oppositeEdge2.type == Edge.Type.Boundary && distance2 < minLength
                ) {
                    couldThrough = false
                    if (edge.type == Edge.Type.Open) edge.type = Edge.Type.Boundary
                }
            }
        }
    }

    private fun calculateHashCode(): Int {
        // Indices are sorted first so any vertex order gives the same value: indices 5, 2, 9
        // become 2, 5, 9, giving (2*31+5)*31+9 = 2086.
        return (sortedVertices[0].index.hashCode() * 31 + sortedVertices[1].index.hashCode()) * 31 +
            sortedVertices[2].index.hashCode()
    }

    fun clean() {
        listOfEdge.forEach { it.removeFace(this) }
    }

    fun getOppositeVertex(edge: Edge): Vertex {
        return when (edge) {
            edge0 -> v0
            edge1 -> v1
            edge2 -> v2
            else -> vertices.first { it != edge.p0 && it != edge.p1 }
        }
    }

    fun getOppositeEdge(vertex: Vertex): Edge {
        return when (vertex) {
            v0 -> edge0
            v1 -> edge1
            v2 -> edge2
            else -> throw Exception("getOppositeEdge error")
        }
    }

    fun initNeighbors() {
        // Reads edge.faces, so every face must have called init first; sorting by hashCode gives a
        // fixed order regardless of edge order.
        this.neighbors = this.listOfEdge
            .filter { it.type != Edge.Type.Boundary }
            .flatMap { it.faces }
            .filter { it != this }
            .sortedBy { it.hashCode }
    }

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is Face) return false
        return sortedVertices[0] == other.sortedVertices[0] &&
            sortedVertices[1] == other.sortedVertices[1] &&
            sortedVertices[2] == other.sortedVertices[2]
    }

    override fun hashCode(): Int {
        return hashCode
    }

    override fun toString(): String {
        return "Face(" + sortedVertices.joinToString(",") + ")"
    }

    override fun getAdjacentEdge(adjacentElement: IAStarElement, v3fToVertex: HashMap<Int, Vertex>): Line {
        adjacentElement as Face
        // Throws NoSuchElementException if no edge is shared with the adjacent face.
        return listOfEdge.first {
            adjacentElement in it.faces
        }.let { edge ->
            val point0 = getOppositeVertex(edge).point
            val point1 = edge.p0.point
            val point2 = edge.p1.point
            v3fToVertex[point1.hashCode()] = edge.p0
            v3fToVertex[point2.hashCode()] = edge.p1
            // Orients the shared edge so that the opposite vertex followed by the two endpoints
            // passes checkCounterclockwise in 2D, so the line's direction depends on which side
            // this face lies.
            if (checkCounterclockwise(point0.toVector2f(), point1.toVector2f(), point2.toVector2f())) {
                Line(point1, point2)
            } else {
                Line(point2, point1)
            }
        }
    }

    override fun getNeighborElements(): List<IAStarElement> {
        return neighbors
    }
}
