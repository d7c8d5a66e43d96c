/*
 * Deletes one GL buffer object by the id it holds.
 */
package com.jalnevia.engine.scene.drawable.obj

import org.lwjgl.opengl.GL33.*

internal class VboDeleteObj(val id: Int) : DeleteObj {

    override fun delete() {
        glDeleteBuffers(id)
    }
}
