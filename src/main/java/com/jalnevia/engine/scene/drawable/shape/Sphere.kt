/*
 * Builds a sphere mesh centred on the origin and answers bounding and ray queries for it. The init
 * block lists positions ring by ring, from the bottom pole to the top. It then builds a triangle
 * index list that joins each ring to the one above and copies both into native buffers, registered
 * as POSITION and INDEX data for GL_TRIANGLES drawing. calculate derives a world-space
 * axis-aligned box from a transform. intersect and the inner collider both test rays against an
 * origin-centred sphere of the stored radius.
 */
package com.jalnevia.engine.scene.drawable.shape

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.intersect.ShapeCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Sphere(zSamples: Int, radialSamples: Int, radius: Float) : Shape() {

    private val vertices: FloatBuffer
    private val indices: IntBuffer

    val zSamples: Int

    val radialSamples: Int

    val radius: Float

    init {
        this.zSamples = zSamples
        this.radialSamples = radialSamples
        this.radius = radius
        // zSamples + 1 rings are produced, with zFraction stepping evenly from -1 to 1, and each
        // ring holds radialSamples vertices. For example, zSamples = 2 and radialSamples = 4 give
        // zFractions -1, 0 and 1, and 12 vertices.
        val dRadial = 1f / radialSamples
        val dZ = 2f / zSamples
        val verticesVec = arrayListOf<Vector3f>()
        for (z in 0..zSamples) {
            val zFraction = -1f + z * dZ
            val zVal = radius * zFraction
            for (rc in 0 until radialSamples) {
                val radialFraction = rc * dRadial
                val fz = 6.2831855f * radialFraction
                val sin = sin(fz)
                val cos = cos(fz)

                // The ring radius is radius * sqrt(1 - zFraction²), which is zero at zFraction ±1,
                // so each pole is radialSamples coincident vertices rather than a single one.
                val xVal = radius * cos * sqrt(1 - zFraction * zFraction)
                val yVal = radius * sin * sqrt(1 - zFraction * zFraction)
                verticesVec.add(Vector3f(xVal, yVal, zVal))
            }
        }
        val indicesArrayList = arrayListOf<Int>()
        for (z in 0 until zSamples) {
            for (r in 0 until radialSamples) {
                // Index z * radialSamples + r matches the order in which vertices were added, and
                // adding radialSamples moves to the same column on the next ring up. Each quad
                // becomes two triangles, so the example above yields 2 * 4 quads * 6 = 48 indices.
                val current = z * radialSamples + r
                val next = current + radialSamples
                // the last column of a ring wraps around to the ring's first vertex
                val currentRight = z * radialSamples + (r + 1) % radialSamples
                val nextRight = currentRight + radialSamples
                indicesArrayList.add(current)
                indicesArrayList.add(next)
                indicesArrayList.add(currentRight)

                indicesArrayList.add(currentRight)
                indicesArrayList.add(next)
                indicesArrayList.add(nextRight)
            }
        }
        vertices = BufferUtils.createFloatBuffer(verticesVec.size * 3)
        for (vec3f in verticesVec) {
            vertices.put(vec3f.x)
            vertices.put(vec3f.y)
            vertices.put(vec3f.z)
        }
        indices = BufferUtils.createIntBuffer(indicesArrayList.size)
        indices.put(indicesArrayList.toIntArray())
        setBuffer(VertexBuffer.Type.POSITION, vertices)
        setBuffer(VertexBuffer.Type.INDEX, indices)
        drawMode = Mesh.DrawMode.GL_TRIANGLES
        collider = SphereCollider(this)
    }

    /**
     * radX, radY and radZ are radius times the lengths of (m00, m01, m02), (m10, m11, m12) and
     * (m20, m21, m22). With uniform scale 2, no rotation, radius 1 and translation (5, 0, 0), the
     * box runs from (3, -2, -2) to (7, 2, 2).
     */
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume {
        val bound = BoundingBox()
        val translation = matInWorldSpace.toTranslationVector()

        val xColX = matInWorldSpace.m00 * radius
        val xColY = matInWorldSpace.m01 * radius
        val xColZ = matInWorldSpace.m02 * radius
        val radX = sqrt(xColX * xColX + xColY * xColY + xColZ * xColZ)
        val yColX = matInWorldSpace.m10 * radius
        val yColY = matInWorldSpace.m11 * radius
        val yColZ = matInWorldSpace.m12 * radius
        val radY = sqrt(yColX * yColX + yColY * yColY + yColZ * yColZ)
        val zColX = matInWorldSpace.m20 * radius
        val zColY = matInWorldSpace.m21 * radius
        val zColZ = matInWorldSpace.m22 * radius
        val radZ = sqrt(zColX * zColX + zColY * zColY + zColZ * zColZ)
        bound.setMin(translation.x - radX, translation.y - radY, translation.z - radZ)
        bound.setMax(translation.x + radX, translation.y + radY, translation.z + radZ)
        return bound
    }

    /**
     * The test always uses the origin as centre and the unscaled radius, so a hit matches the mesh
     * only for a ray given in the sphere's local coordinates.
     */
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        return ray.intersectWithSphere(Vector3f(0f, 0f, 0f), radius, intersectionPoint)
    }

    /**
     * Reads radius through this@Sphere, the instance that created it in init, so both intersect
     * paths use the same value.
     */
    private inner class SphereCollider(sphere: Sphere) : ShapeCollider(sphere) {

        override fun intersect(ray: Ray, intersectionPoint: Vector3f?, normal: Vector3f?): Boolean {
            return ray.intersectWithSphere(Vector3f(0f, 0f, 0f), this@Sphere.radius, intersectionPoint)
        }
    }
}
