/*
 * Links two vertices as a directed segment and keeps back-references both ways: construction
 * registers the edge with each vertex, and loops register themselves through addOwnerLoop. Faces
 * are reached only through outline loops, and clear detaches the edge from every loop holding it.
 * Ray picking hands the segment to the ray with the caller's tolerance.
 */
package com.jalnevia.engine.geometry

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f

class Edge(val p0: Vertex, val p1: Vertex) : BaseShape() {
    val tolerance: Float = 0.1f
    
    private val owner = mutableListOf<Loop>()
    
    init {
        p0.addOwnerEdge(this)
        p1.addOwnerEdge(this)
    }
    
    fun addOwnerLoop(loop: Loop) {
        owner.add(loop)
    }
    
    fun removeOwnerLoop(loop: Loop) {
        owner.remove(loop)
    }
    
    fun getOwnerLoop(): List<Loop> {
        return owner
    }
    
    fun getOwnerFaces(): List<Face> {
        // Inner loops are skipped, and an outline loop with no face set makes getOwnerFace throw.
        return getOwnerLoop().mapNotNull { 
            if (it.isOutLine) it.getOwnerFace() else null 
        }
    }
    
    fun haveOwner(): Boolean {
        return owner.size > 0
    }
    
    fun contains(vertex: Vertex): Boolean {
        return p0 == vertex || p1 == vertex
    }
    
    fun clear() {
        // Every owner loop is visited over a copy, since a loop may drop itself from the owner
        // list while the edge is removed.
        for (loop in owner.toList()) {
            loop.removeEdge(this)
        }
    }
    
    fun direction(): Vector3f {
        return p1.vec.minus(p0.vec).normalizeLocal()
    }
    
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other is Edge) {
            // Endpoints are compared in order, so Edge(a, b) and Edge(b, a) are not equal.
            return p0 == other.p0 && p1 == other.p1
        }
        return false
    }
    
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?, tolerance: Float): Boolean {
        return ray.intersectWithLineSegment(p0.vec, p1.vec, intersectionPoint, tolerance)
    }
    
    /**
     * 获取另一个顶点
     */
    fun otherPoint(p: Vertex): Vertex {
        // A vertex that is neither endpoint yields p0.
        return if (p == p0) p1 else p0
    }
}
