/*
 * Holds an ordered chain of edges and, after every addEdge or removeEdge, rebuilds its corner
 * vertices and a fan of triangles from them. The triangles serve ray picking and the face's
 * outline triangle list, and the first two edges give the normal. Each loop records at most one
 * owning face.
 */
package com.jalnevia.engine.geometry

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f

/**
 * 环类（封闭边列表）
 */
class Loop(val isOutLine: Boolean = true) : BaseShape() {
    
    val edges = mutableListOf<Edge>()
    var owner: Face? = null
    
    val vertices = mutableListOf<Vertex>()
    private val triangles = mutableListOf<Triangle>()
    
    fun getOwnerFace(): Face {
        // Throws if no face owns this loop.
        return owner!!
    }
    
    fun addOwner(face: Face) {
        owner = face
    }
    
    fun removeOwner(face: Face) {
        if (face == owner) {
            owner = null
        }
    }
    
    fun addEdge(edge: Edge) {
        edge.addOwnerLoop(this)
        edges.add(edge)
        calculate()
    }
    
    fun removeEdge(edge: Edge) {
        if (edges.remove(edge)) {
            edge.removeOwnerLoop(this)
        }
        calculate()
    }
    
    fun clear() {
        for (edge in edges) {
            edge.removeOwnerLoop(this)
        }
        edges.clear()
        vertices.clear()
        triangles.clear()
    }
    
    private fun calculate() {
        vertices.clear()
        for (i in edges.indices) {
            val edge1 = edges[i]
            // The modulo pairs the last edge with the first, closing the ring; for edges AB, BC,
            // CA this yields B, C, A, and a pair that shares no endpoint adds nothing.
            val edge2 = edges[(i + 1) % edges.size]
            
            if (edge1.contains(edge2.p0)) {
                vertices.add(edge2.p0)
            } else if (edge1.contains(edge2.p1)) {
                vertices.add(edge2.p1)
            }
        }
        
        triangles.clear()
        // Fan from vertices[0]: four corners give triangles (0,1,2) and (0,2,3), and fewer than
        // three give none.
        for (j in 1 until vertices.size - 1) {
            triangles.add(Triangle(
                vertices[0].vec,
                vertices[j].vec,
                vertices[j + 1].vec
            ))
        }
    }
    
    fun getTriangleList(): List<Triangle> {
        return triangles
    }
    
    fun getNormal(): Vector3f {
        // Needs at least two edges, and the sign follows the edges' p0-to-p1 orientation.
        return edges[0].direction().cross(edges[1].direction()).normalize()
    }
    
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?, tolerance: Float): Boolean {
        for (triangle in getTriangleList()) {
            if (ray.intersectWithTriangle(triangle, intersectionPoint)) {
                return true
            }
        }
        return false
    }
}
