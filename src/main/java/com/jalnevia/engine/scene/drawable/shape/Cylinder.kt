/*
 * Builds a cylinder's positions, normals and indices in growable lists, then copies them into
 * direct buffers and attaches a triangle collider. The side is a grid: each ring sits at a height
 * spaced evenly from bottom to top and has radialSamples vertices with outward normals that have
 * no z part. Neighbouring rings are joined by two triangles per column, and the optional caps
 * append their own vertices after the side's, so the side's indices stay valid.
 */
package com.jalnevia.engine.scene.drawable.shape

import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Cylinder along the local Z axis, centred at the origin (z from -height/2 to height/2):
 * axisSamples rings of radialSamples vertices; closed adds the two end caps.
 */
class Cylinder(
    val axisSamples: Int,
    val radialSamples: Int,
    val radius: Float,
    val height: Float,
    val closed: Boolean = false
) : Shape() {

    init {
        val positions = arrayListOf<Float>()
        val normals = arrayListOf<Float>()
        val indices = arrayListOf<Int>()
        for (a in 0 until axisSamples) {
            // axisSamples 3 and height 2 give z = -1, 0, 1; axisSamples must be at least 2, since
            // with 1 the divisor is zero and z comes out NaN.
            val z = -height / 2f + height * a / (axisSamples - 1)
            for (r in 0 until radialSamples) {
                val angle = 2.0 * PI * r / radialSamples
                val c = cos(angle).toFloat()
                val s = sin(angle).toFloat()
                positions += listOf(radius * c, radius * s, z)
                normals += listOf(c, s, 0f)
            }
        }
        for (a in 0 until axisSamples - 1) {
            for (r in 0 until radialSamples) {
                val i0 = a * radialSamples + r
                // The modulo joins the last column to the first, so no seam vertex is repeated:
                // with radialSamples 8, r = 7 gives i0 = 7, i1 = 0, i2 = 15, i3 = 8.
                val i1 = a * radialSamples + (r + 1) % radialSamples
                val i2 = i0 + radialSamples
                val i3 = i1 + radialSamples
                // Bottom, next bottom, next top, then bottom, next top, top: both triangles wind
                // counter-clockwise seen from outside, as in the box.
                indices += listOf(i0, i1, i3, i0, i3, i2)
            }
        }
        if (closed) {
            // each cap: a centre vertex and its own ring, so the cap normal is flat
            for ((z, nz) in listOf(-height / 2f to -1f, height / 2f to 1f)) {
                // The next free vertex index, taken before the centre is added; the cap's ring
                // follows at centre + 1 to centre + radialSamples.
                val centre = positions.size / 3
                positions += listOf(0f, 0f, z)
                normals += listOf(0f, 0f, nz)
                for (r in 0 until radialSamples) {
                    val angle = 2.0 * PI * r / radialSamples
                    positions += listOf(radius * cos(angle).toFloat(), radius * sin(angle).toFloat(), z)
                    normals += listOf(0f, 0f, nz)
                }
                for (r in 0 until radialSamples) {
                    val p0 = centre + 1 + r
                    val p1 = centre + 1 + (r + 1) % radialSamples
                    // The bottom cap's order is reversed so it too winds counter-clockwise seen
                    // from the side its normal points to.
                    if (nz > 0f) indices += listOf(centre, p0, p1) else indices += listOf(centre, p1, p0)
                }
            }
        }
        // flip is needed because put leaves the position at the end of the data.
        setBuffer(VertexBuffer.Type.POSITION, BufferUtils.createFloatBuffer(positions.size).put(positions.toFloatArray()).flip())
        setBuffer(VertexBuffer.Type.NORMAL, BufferUtils.createFloatBuffer(normals.size).put(normals.toFloatArray()).flip())
        setBuffer(VertexBuffer.Type.INDEX, BufferUtils.createIntBuffer(indices.size).put(indices.toIntArray()).flip())
        collider = TriangleShapeCollider()
    }
}
