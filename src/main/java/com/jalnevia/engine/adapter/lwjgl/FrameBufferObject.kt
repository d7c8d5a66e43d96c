/*
 * Holds OpenGL framebuffer, color texture and optional depth texture ids; delete frees them and
 * needs their GL context current.
 */
package com.jalnevia.engine.adapter.lwjgl

import org.lwjgl.opengl.GL33

internal class FrameBufferObject(
    val id: Int,
    val texture: Int,
    val depthTexture: Int? = null
) {
    fun delete() {
        GL33.glDeleteTextures(texture)
        GL33.glDeleteFramebuffers(id)
        depthTexture?.let { GL33.glDeleteTextures(it) }
    }
}
