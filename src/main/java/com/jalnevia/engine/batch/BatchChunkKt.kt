@file:JvmName("BatchChunkKt")

package com.jalnevia.engine.batch

import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * Copies from absolute index 0 over the whole capacity, ignoring position and limit; the buffer's
 * position is left unchanged.
 */
fun FloatBuffer.toArray(): FloatArray {
    return FloatArray(this.capacity()).also { this.get(0, it) }
}

fun IntBuffer.toArray(): IntArray {
    return IntArray(this.capacity()).also { this.get(0, it) }
}
