/*
 * Builds a floor Body from a list of points. Near-duplicate points are dropped and the rest go to
 * CGALHelper, which returns point groups that each become a Wire. OCCTUtils.createFloor then turns
 * those wires and the offset vector into a polyhedra. Finally the body copies that polyhedra's
 * vertices, face loops and per-face normals into its own faces.
 */
package com.jalnevia.engine.util

import OCCT.CGALHelper
import OCCT.OCCTUtils
import OCCT.Vec3d
import OCCT.VertexList
import OCCT.Wire
import OCCT.WireList

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Vector3f

class BodyUtils {
    companion object {
        public fun createFloor(
            initPoints: List<Vector3f> = emptyList(),
            addVector: Vector3f = Vector3f(0.0f, 0.0f, 1.0f),
        ): Body {
            val vector3dPoints = VertexList()
            // Input order is kept, so the first point of any near-duplicate cluster is the one
            // that survives.
            removeDuplicates(initPoints).forEach {
                vector3dPoints.add(Vec3d(it.x, it.y, it.z))
            }
            val facePoints = CGALHelper.extractNonintersectWire(vector3dPoints)
            val faceWire = WireList()
            facePoints.forEach {
                faceWire.add(Wire(it))
            }
            val polyhedra = OCCTUtils.createFloor(faceWire, Vec3d(addVector.x, addVector.y, addVector.z),1.0)
            val body = Body().apply {
                this.polyhedra = polyhedra
                faces.clear()
                val vertices = arrayListOf<Vector3f>()
                val verticesVec3d = this.polyhedra.vertices()
                val faceVertices = this.polyhedra.faceIndices()
                val normals = this.polyhedra.normals()
                // If the polyhedra has no vertices or no faces, the body is returned with an empty
                // face list.
                if (faceVertices.size > 0 && verticesVec3d.size > 0) {
                    verticesVec3d.forEach {
                        vertices.add(Vector3f(it.x().toFloat(), it.y().toFloat(), it.z().toFloat()))
                    }
                    // Face loops hold indices into vertices, so the outer loop and each inner loop
                    // become Vertex lists. The normal is read from normals at the same index as
                    // the face.
                    faceVertices.forEachIndexed { index, it ->
                        val face = addFace(it.outerLoopIndices().map { Vertex(vertices[it]) }, it.innerLoopIndices().map { it.map { Vertex(vertices[it]) } })
                        faces.add(face)
                        val normal = normals[index]
                        face.customNormal(Vector3f(normal.x().toFloat(), normal.y().toFloat(), normal.z().toFloat()))
                    }
                }
            }
            return body
        }

        /**
         * Quadratic scan: each point is tested with isSimilar at the given epsilon against every
         * point kept so far.
         */
        private fun removeDuplicates(vectors: List<Vector3f>, epsilon: Float = 0.0001f): List<Vector3f> {
            val uniqueVectors = ArrayList<Vector3f>()
            for (vector in vectors) {
                if (uniqueVectors.none { it.isSimilar(vector, epsilon) }) {
                    uniqueVectors.add(vector)
                }
            }
            return uniqueVectors
        }
    }
}
