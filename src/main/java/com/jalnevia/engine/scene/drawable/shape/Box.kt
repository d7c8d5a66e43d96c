/*
 * Builds the box's position, normal and index buffers in its constructor from the two corner
 * points, and attaches a collider that tests rays against those same triangles. Each corner
 * coordinate is picked as min or max per axis from the bits of a corner number, so a face is
 * written as just four corner numbers.
 */
package com.jalnevia.engine.scene.drawable.shape

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils

/**
 * Axis-aligned box from min to max: 6 faces of 2 triangles, 4 vertices each so every face has its
 * own normal; triangles wind counter-clockwise seen from outside.
 */
class Box(val min: Vector3f, val max: Vector3f) : Shape() {

    init {
        // Index 0 picks the min coordinate, 1 the max.
        val x = floatArrayOf(min.x, max.x)
        val y = floatArrayOf(min.y, max.y)
        val z = floatArrayOf(min.z, max.z)
        // corner index bits: x | y << 1 | z << 2; each face lists its corners counter-clockwise
        // from outside, with its outward normal
        val faces = arrayOf(
            intArrayOf(1, 3, 7, 5) to floatArrayOf(1f, 0f, 0f),
            intArrayOf(0, 4, 6, 2) to floatArrayOf(-1f, 0f, 0f),
            intArrayOf(2, 6, 7, 3) to floatArrayOf(0f, 1f, 0f),
            intArrayOf(0, 1, 5, 4) to floatArrayOf(0f, -1f, 0f),
            intArrayOf(4, 5, 7, 6) to floatArrayOf(0f, 0f, 1f),
            intArrayOf(0, 2, 3, 1) to floatArrayOf(0f, 0f, -1f),
        )
        val positions = BufferUtils.createFloatBuffer(24 * 3)
        val normals = BufferUtils.createFloatBuffer(24 * 3)
        val indices = BufferUtils.createIntBuffer(36)
        // Corner 5 (binary 101) gives x[1], y[0], z[1], that is max.x, min.y, max.z.
        faces.forEachIndexed { f, (corners, normal) ->
            corners.forEach { c ->
                positions.put(x[c and 1]).put(y[(c shr 1) and 1]).put(z[(c shr 2) and 1])
                normals.put(normal)
            }
            // Face f owns vertices 4f to 4f+3; for f = 2 the triangles are 8,9,10 and 8,10,11,
            // both keeping the corners' winding.
            val base = f * 4
            indices.put(intArrayOf(base, base + 1, base + 2, base, base + 2, base + 3))
        }
        // flip sets each buffer's limit to what was written and its position to 0, so readers see
        // the data from the start.
        positions.flip()
        normals.flip()
        indices.flip()
        setBuffer(VertexBuffer.Type.POSITION, positions)
        setBuffer(VertexBuffer.Type.NORMAL, normals)
        setBuffer(VertexBuffer.Type.INDEX, indices)
        collider = TriangleShapeCollider()
    }
}
