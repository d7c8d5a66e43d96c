/*
 * Represents a numbered mesh point that records its edges and whether any of them is a boundary
 * edge; equality and hashing use only the index, not the position.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Vector3f

class Vertex(
    val index: Int,
    val point: Vector3f,
): BaseShape() {

    var isAtBoundary = false

    val edges = HashSet<Edge>()

    fun addEdge(edge: Edge) {
        edges.add(edge)
    }

    /**
     * Must be rerun after edges change, because addEdge does not update isAtBoundary.
     */
    fun checkIfAtBoundary() {
        isAtBoundary = edges.any { it.type == Edge.Type.Boundary }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is Vertex) return false
        if (other.index == index) return true
        return false
    }

    override fun hashCode(): Int {
        return index.hashCode()
    }

    override fun toString(): String {
        return "Vertex(index=$index)"
    }

}
