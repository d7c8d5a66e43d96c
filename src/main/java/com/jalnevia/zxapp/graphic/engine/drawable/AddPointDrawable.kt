/*
 * Holds point vertex data and 3D texture coordinates as a scene drawable that ray picking never
 * hits. Its bounds come from transforming each stored point into world space and growing a box
 * around the results. Copies made by clone or the copy constructor point at the same two buffers.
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

class AddPointDrawable : Drawable {

    val vertices: FloatBuffer
    val texCoord3D: FloatBuffer

    override var isDirty: Boolean = false

    constructor(vertices: FloatBuffer, texCoord3D: FloatBuffer) : super() {
        this.vertices = vertices
        this.texCoord3D = texCoord3D
    }

    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume {
        val boundingBox = BoundingBox(Vector3f.MIN_INIT.clone(), Vector3f.MAX_INIT.clone())

        val temp = Vector3f()
        // Reads packed xyz triples with absolute gets, so the buffer's position is unchanged. The
        // capacity must be a multiple of 3, or the read at i + 2 runs past the end and throws.
        // Each point is transformed in place into temp, and then widens the running min and max
        // corners.
        for (i in 0..<vertices.capacity() step 3) {
            temp.set(vertices.get(i), vertices.get(i + 1), vertices.get(i + 2))

            matInWorldSpace.mult(temp, temp)

            calculateMinAndMax(boundingBox.aabb.min, boundingBox.aabb.max, temp)
        }

        boundingBox.ensureVolume()

        return boundingBox
    }

    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        return false
    }

    override fun clone(): Drawable {
        return AddPointDrawable(this)
    }

    /**
     * Copies the references only, so the copy and the source share both buffers and any later
     * write shows in both.
     */
    constructor(addPointDrawable: AddPointDrawable) : super(addPointDrawable) {
        vertices = addPointDrawable.vertices
        texCoord3D = addPointDrawable.texCoord3D
    }
}
