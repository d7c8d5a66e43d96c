/*
 * Wraps a position and tracks the edges built on it, letting callers climb from a vertex through
 * edges and loops to faces.
 */
package com.jalnevia.engine.geometry

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f

class Vertex(val vec: Vector3f) : BaseShape() {
    private val ownerEdges = mutableListOf<Edge>()
    
    fun addOwnerEdge(edge: Edge) {
        ownerEdges.add(edge)
    }
    
    fun removeOwnerEdge(edge: Edge) {
        ownerEdges.remove(edge)
    }
    
    fun getOwnerEdges(): List<Edge> {
        return ownerEdges
    }
    
    fun addVector(vec: Vector3f) {
        this.vec.set(this.vec.plus(vec))
    }
    
    fun clear() {
        for (edge in ownerEdges) {
            // Detaches each owner edge from its loops, while the edges stay in ownerEdges.
            edge.clear()
        }
    }
    
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?, tolerance: Float): Boolean {
        // 射线与球体相交（顶点作为球体）
        intersectionPoint?.set(vec)
        // The point is set to the vertex centre before the test, so it changes even on a miss.
        return ray.intersectWithSphere(vec, tolerance)
    }
    
    /**
     * 获取所有者面（通过边的环找到面）
     */
    fun getOwnerFaces(): List<Face> {
        val faces = mutableSetOf<Face>()
        for (edge in getOwnerEdges()) {
            for (loop in edge.getOwnerLoop()) {
                // Unlike Edge.getOwnerFaces, hole loops count too, and the set drops faces reached
                // through several edges.
                loop.owner?.let { faces.add(it) }
            }
        }
        return faces.toList()
    }
}
