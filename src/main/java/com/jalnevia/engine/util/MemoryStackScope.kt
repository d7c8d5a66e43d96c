/*
 * Wraps an LWJGL MemoryStack in a receiver type, so code inside a stackScope block can allocate
 * native buffers from the pushed frame.
 */
package com.jalnevia.engine.util

import java.nio.ByteBuffer
import java.nio.DoubleBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

import org.lwjgl.system.MemoryStack

class MemoryStackScope(private val memoryStack: MemoryStack) {
    fun mallocDouble(size: Int): DoubleBuffer {
        return memoryStack.mallocDouble(size)
    }

    fun mallocFloat(size: Int): FloatBuffer {
        return memoryStack.mallocFloat(size)
    }

    fun mallocInt(size: Int): IntBuffer {
        return memoryStack.mallocInt(size)
    }

    fun mallocShort(size: Int): ShortBuffer {
        return memoryStack.mallocShort(size)
    }

    fun malloc(size: Int): ByteBuffer {
        return memoryStack.malloc(size)
    }
}

/**
 * stackPush opens a frame that use closes when block returns or throws, freeing every buffer
 * allocated inside it. Those buffers must not outlive the block, and malloc leaves their contents
 * uninitialized.
 */
fun stackScope(block: MemoryStackScope.() -> Unit) {
    MemoryStack.stackPush().use { block(MemoryStackScope(it)) }
}
