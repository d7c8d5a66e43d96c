package com.jalnevia.engine.util

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicBoolean

class NativeCollider(vertices: FloatBuffer, indices: IntBuffer) {
    private var nativeColliderHandle: Long = 0L
    private val released = AtomicBoolean(false)

    init {
        nativeColliderHandle = createNativeCollider(vertices, indices)
        val handle = nativeColliderHandle
        val releasedFlag = released
        cleaner.register(this) {
            if (handle != 0L && releasedFlag.compareAndSet(false, true)) releaseNativeCollider(handle)
        }
    }

    /**
     * Zeroing the handle makes repeated calls no-ops. After release, both intersect methods return
     * false.
     */
    fun release() {
        if (nativeColliderHandle != 0L) {
            if (released.compareAndSet(false, true)) releaseNativeCollider(nativeColliderHandle)
            nativeColliderHandle = 0L
        }
    }

    fun intersect(
        ray: Ray,
        intersectionPoint: Vector3f?,
        normal: Vector3f?
    ): Boolean {
        if (nativeColliderHandle == 0L) return false

        // The ray is packed as origin x, y, z followed by direction x, y, z.
        val result = intersectNativeCollider(nativeColliderHandle, floatArrayOf(
            ray.origin.x, ray.origin.y, ray.origin.z,
            ray.direction.x, ray.direction.y, ray.direction.z
        )).apply {
            if (this != null) println("result: ${this.contentToString()}")
        }
        println("result: $result")

        // result[0] == 1 marks a hit. Elements 1..3 are the point and 4..6 the normal. The output
        // vectors are written only on a hit.
        return if (result != null && result[0] == 1f) {
            intersectionPoint?.set(result[1], result[2], result[3])
            normal?.set(result[4], result[5], result[6])
            true
        } else {
            false
        }
    }

    fun intersectAABB(min: Vector3f, max: Vector3f): Boolean {
        if (nativeColliderHandle == 0L) return false

        // The box is packed as min x, y, z followed by max x, y, z.
        val result = intersectAABBNativeCollider(nativeColliderHandle, floatArrayOf(
            min.x, min.y, min.z,
            max.x, max.y, max.z
        ))
        println("intersectAABB min $min, max $max,  result: $result")
        return result
    }
}
