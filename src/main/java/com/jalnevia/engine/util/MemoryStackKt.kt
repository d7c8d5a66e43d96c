package com.jalnevia.engine.util

import org.lwjgl.system.MemoryStack

/**
 * The stack frame is popped when the block ends, even when it throws, so buffers from the scope
 * must not be kept past the block.
 */
fun stackScope(block: MemoryStackScope.() -> Unit) {
    MemoryStack.stackPush().use { block(MemoryStackScope(it)) }
}
