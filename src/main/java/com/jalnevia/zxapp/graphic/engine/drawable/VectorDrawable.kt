/*
 * Holds vertex positions together with 3D texture coordinates and computes a world-space bounding
 * box from the positions. It sets no mesh, and ray picking against it never reports a hit.
 */
package com.jalnevia.zxapp.graphic.engine.drawable

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.util.calculateMinAndMax
import java.nio.FloatBuffer

class VectorDrawable : Drawable {

    val vertices: FloatBuffer
    val texCoord3D: FloatBuffer

    constructor(vertices: FloatBuffer, texCoord3D: FloatBuffer) {
        this.vertices = vertices
        this.texCoord3D = texCoord3D
    }

    /**
     * Shares both buffers with the source instead of copying them.
     */
    constructor(vectorDrawable: VectorDrawable) : super(vectorDrawable) {
        this.vertices = vectorDrawable.vertices
        this.texCoord3D = vectorDrawable.texCoord3D
    }

    override var isDirty = false

    override fun clone(): Drawable {
        return VectorDrawable(this)
    }

    /**
     * Builds the box the same way as for points: clones of the initial vectors are grown by each
     * vertex moved into world space, reading three floats per vertex up to the buffer's capacity.
     */
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume {
        val bv = BoundingBox(
            Vector3f.MIN_INIT.clone(),
            Vector3f.MAX_INIT.clone()
        )
        val position = Vector3f()
        for (index in 0 until vertices.capacity() step 3) {
            position.set(
                vertices[index],
                vertices[index + 1],
                vertices[index + 2]
            )
            matInWorldSpace.mult(position, position)
            calculateMinAndMax(
                bv.aabb.min,
                bv.aabb.max,
                position
            )
        }
        bv.ensureVolume()
        return bv
    }

    /**
     * Always false, and the output vector is left untouched.
     */
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        return false
    }

}
