@file:JvmName("NativeColliderKt")

package com.jalnevia.engine.util

import java.lang.ref.Cleaner
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * A single Cleaner is shared by every NativeCollider.
 */
internal val cleaner = Cleaner.create()
/**
 * Returns a handle. NativeCollider treats 0 as no collider and frees it through
 * releaseNativeCollider.
 */
external fun createNativeCollider(vertices: FloatBuffer, indices: IntBuffer): Long
external fun releaseNativeCollider(nativeColliderHandle: Long)

/**
 * rayArray: FloatArray with exactly 6 elements
 */
external fun intersectNativeCollider(nativeColliderHandle: Long, rayArray: FloatArray): FloatArray?
/**
 *
 *aabbArray: FloatArray with exactly 6 elements
 */
external fun intersectAABBNativeCollider(nativeColliderHandle: Long, aabbArray: FloatArray): Boolean
