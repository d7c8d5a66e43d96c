package com.jalnevia.engine.scene.drawable.shape

import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Mesh.DrawMode
import com.jalnevia.engine.scene.drawable.intersect.ShapeCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

import java.nio.FloatBuffer
import java.nio.IntBuffer

import org.lwjgl.BufferUtils

/**
 * A line-drawn arrow mesh pointing along [axis] and scaled to its length.
 *
 * @property axis The vector representing the arrow's length and direction
 * @constructor Creates an Arrow mesh along the specified axis
 */
class Arrow(
    val axis: Vector3f
) : Shape() {
    private val tempQuat: Quaternion = Quaternion()
    private val tempVec: Vector3f = Vector3f()

    /**
     * Unit arrow along +Z: the shaft runs from the origin to the tip at z=1, and four barb ends
     * sit at z=0.9, offset 0.05 on X and Y.
     */
    private val positions = floatArrayOf(
        0f, 0f, 0f,
        0f, 0f, 1f,
        0.05f, 0f, 0.9f,
        -0.05f, 0f, 0.9f,
        0f, 0.05f, 0.9f,
        0f, -0.05f, 0.9f,
    )
    private val vertices: FloatBuffer
    private val indices: IntBuffer

    init {
        val length = axis.length()
        val normal = axis.normalize()
        tempQuat.lookAt(normal, Vector3f.UNIT_Y)
        tempQuat.normalizeLocal()

        // Scale the unit arrow (pointing along +Z) to the axis length and rotate it onto the axis
        val transformed = FloatArray(positions.size)
        // Scaling is uniform, so the barbs grow with the axis: a length of 2 puts the tip at 2 and
        // the barbs at 1.8, 0.1 off the shaft.
        for (i in positions.indices step 3) {
            val vec = tempVec.set(positions[i], positions[i + 1], positions[i + 2])
            vec.multLocal(length)
            // The rotation writes into tempVec in place; its values are copied out before the next
            // vertex reuses it.
            tempQuat.mult(vec, vec)

            transformed[i] = vec.x
            transformed[i + 1] = vec.y
            transformed[i + 2] = vec.z
        }

        vertices = BufferUtils.createFloatBuffer(positions.size).also {
            it.put(transformed)
        }
        // Index pairs for GL_LINES: the shaft 0-1, then one line from the tip 1 to each barb
        // vertex.
        val indexes = intArrayOf(
            0, 1,
            1, 2,
            1, 3,
            1, 4,
            1, 5,
        )
        indices = BufferUtils.createIntBuffer(indexes.size).also {
            it.put(indexes)
        }

        setBuffer(VertexBuffer.Type.POSITION, vertices)
        setBuffer(VertexBuffer.Type.INDEX, indices)
        drawMode = DrawMode.GL_LINES
        collider = ArrowCollider(this)
    }

    // Arrows are never hit by ray picking
    private inner class ArrowCollider(shape: Arrow) : ShapeCollider(shape) {
        override fun intersect(ray: Ray, intersectionPoint: Vector3f?, normal: Vector3f?): Boolean {
            return false
        }
    }
}
