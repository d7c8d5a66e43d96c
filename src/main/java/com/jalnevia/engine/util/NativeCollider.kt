package com.jalnevia.engine.util

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicBoolean
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Triangle
import java.lang.ref.Cleaner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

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

/**
 * A single Cleaner is shared by every NativeCollider.
 */
internal val cleaner = Cleaner.create()
/**
 * Returns a handle. NativeCollider treats 0 as no collider and frees it through
 * releaseNativeCollider.
 */
fun createNativeCollider(vertices: FloatBuffer, indices: IntBuffer): Long {
    fun vertex(i: Int) = Vector3f(vertices[i * 3], vertices[i * 3 + 1], vertices[i * 3 + 2])
    val triangles = (0 until indices.limit() / 3).map {
        Triangle(vertex(indices[it * 3]), vertex(indices[it * 3 + 1]), vertex(indices[it * 3 + 2]))
    }
    val handle = nextHandle.incrementAndGet()
    colliders[handle] = triangles
    return handle
}

fun releaseNativeCollider(nativeColliderHandle: Long) {
    colliders.remove(nativeColliderHandle)
}

/**
 * The colliders' triangles by handle. The zx library that held them natively can't be had, so the
 * collider is kept here, in Kotlin.
 */
private val colliders = ConcurrentHashMap<Long, List<Triangle>>()
private val nextHandle = AtomicLong()

/**
 * rayArray: FloatArray with exactly 6 elements
 */
fun intersectNativeCollider(nativeColliderHandle: Long, rayArray: FloatArray): FloatArray? {
    val ray = Ray(Vector3f(rayArray[0], rayArray[1], rayArray[2]), Vector3f(rayArray[3], rayArray[4], rayArray[5]))
    val point = Vector3f()
    // the hit nearest the ray's origin, put on its triangle: origin + t * direction lands a float
    // step off a floor, and the callers test the point against the triangle's bounds
    return colliders[nativeColliderHandle]?.mapNotNull { triangle ->
        if (ray.intersectWithTriangle(triangle, point)) triangle to triangle.projectPointToPlane(point) else null
    }?.minByOrNull { it.second.distance(ray.origin) }?.let { (triangle, hit) ->
        floatArrayOf(1f, hit.x, hit.y, hit.z, triangle.normal.x, triangle.normal.y, triangle.normal.z)
    }
}
/**
 *
 *aabbArray: FloatArray with exactly 6 elements
 */
fun intersectAABBNativeCollider(nativeColliderHandle: Long, aabbArray: FloatArray): Boolean {
    val box = AABB(Vector3f(aabbArray[0], aabbArray[1], aabbArray[2]), Vector3f(aabbArray[3], aabbArray[4], aabbArray[5]))
    // the box's corners, then its 12 edges as corner index pairs
    val corners = (0..7).map {
        Vector3f(aabbArray[if (it and 1 == 0) 0 else 3], aabbArray[if (it and 2 == 0) 1 else 4], aabbArray[if (it and 4 == 0) 2 else 5])
    }
    val edges = (0..7).flatMap { c -> listOf(1, 2, 4).filter { c and it == 0 }.map { c to (c or it) } }
    // a little wider, for a hit on an edge's end
    val slack = AABB(box.min.subtract(Vector3f(1e-4f, 1e-4f, 1e-4f)), box.max.add(Vector3f(1e-4f, 1e-4f, 1e-4f)))
    val hit = Vector3f()
    return colliders[nativeColliderHandle]?.any { triangle ->
        // a triangle's edge passes through the box, or the box's edge through the triangle
        listOf(triangle.p0 to triangle.p1, triangle.p1 to triangle.p2, triangle.p2 to triangle.p0).any { (a, b) ->
            box.intersect(Line(a, b))
        } || edges.any { (a, b) ->
            Ray(corners[a], corners[b].subtract(corners[a])).intersectWithTriangle(triangle, hit) && slack.contains(hit)
        }
    } ?: false
}
