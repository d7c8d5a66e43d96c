/*
 * Deletes one vertex array object by id when its cleanup runs.
 */
package com.jalnevia.engine.scene.drawable.obj

import org.lwjgl.opengl.GL33.*

internal class VaoDeleteObj(val id: Int) : DeleteObj {

    override fun delete() {
        glDeleteVertexArrays(id)
    }
}
