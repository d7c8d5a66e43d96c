/*
 * Renders the scene with OpenGL 3.3 into an offscreen framebuffer and turns each frame into a
 * Compose image. onPreRender must run first each frame: it stores the camera, deletes queued GL
 * objects, rebuilds the framebuffer when the size changes, then binds and clears it. onRender then
 * draws the skybox, opaque calls, blended calls and viewports, reads the pixels back, sends the
 * bitmap to imageQueue and unbinds the framebuffer. The deletion queue and the depth texture id
 * are file-level state shared with other code.
 */
package com.jalnevia.engine.adapter.lwjgl

import androidx.compose.ui.graphics.toComposeImageBitmap
import com.jalnevia.engine.adapter.IRendererAdapter
import com.jalnevia.engine.adapter.Statistics
import com.jalnevia.engine.adapter.lwjgl.compose.imageQueue
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Light
import com.jalnevia.engine.scene.Skybox
import com.jalnevia.engine.scene.Viewport
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.obj.DeleteObj
import java.awt.image.BufferedImage
import java.util.concurrent.ConcurrentLinkedQueue
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL33

/**
 * Depth texture of the frame being drawn; materials with requireDepthTexture bind it.
 */
var g_depthTextureId: Int = 0

/**
 * Unbounded and lock-free; entries wait here until the next onPreRender drains them.
 */
private val deleteQueue = ConcurrentLinkedQueue<DeleteObj>()

/**
 * GL objects may be released from any thread (the cleaner's); the render thread deletes them
 * before its next frame.
 */
fun deleteObject(deleteObj: DeleteObj) {
    deleteQueue.add(deleteObj)
}

/**
 * Draws the scene into an offscreen framebuffer of the camera's size on the render thread, reads
 * the frame back and hands it to Compose through imageQueue.
 */
class LWJGLRenderAdapter : IRendererAdapter {

    /**
     * Recreated whenever the camera size changes. frameWidth and frameHeight hold the requested
     * size, which can be 0 even though the buffer is always at least 1 x 1.
     */
    private var frameBuffer: FrameBufferObject? = null
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Set by onPreRender and read by onRender, so calling onRender first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var camera: Camera
    /**
     * One default light is shared by every draw call.
     */
    private val light = Light()

    override fun onPreRender(camera: Camera, backgroundColor: ColorRGBA) {
        this.camera = camera
        // Polls until the queue is empty, so objects added during the drain are deleted in the
        // same pass.
        while (true) {
            deleteQueue.poll()?.delete() ?: break
        }
        // Example: a camera going from 800 x 600 to 0 x 600 deletes the old buffer and builds a 1
        // x 600 one, because GL needs a non-zero size. frameWidth stays 0, so no frame is read
        // back.
        if (frameBuffer == null || frameWidth != camera.width || frameHeight != camera.height) {
            frameBuffer?.delete()
            frameBuffer = createFrameBuffer(camera.width.coerceAtLeast(1), camera.height.coerceAtLeast(1))
            frameWidth = camera.width
            frameHeight = camera.height
        }
        // The !! holds because the branch above always leaves a buffer in place.
        GL33.glBindFramebuffer(GL33.GL_FRAMEBUFFER, frameBuffer!!.id)
        GL33.glViewport(0, 0, frameWidth.coerceAtLeast(1), frameHeight.coerceAtLeast(1))
        // glClear of the depth buffer obeys the depth mask, so depth writes are switched on before
        // the clear in case earlier drawing left them off.
        GL33.glDepthMask(true)
        GL33.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a)
        GL33.glClear(GL33.GL_COLOR_BUFFER_BIT or GL33.GL_DEPTH_BUFFER_BIT)
        GL33.glEnable(GL33.GL_DEPTH_TEST)
    }

    override fun onRender(listOfDrawCall: List<DrawCall>, listOfViewport: List<Viewport>, skybox: Skybox?) {
        // The skybox is drawn before any depth-tested geometry.
        skybox?.render(camera)
        // opaque calls first, then the blended ones over them
        listOfDrawCall.filter { !it.drawable.material.isAlpha }.forEach { it.render(camera, light) }
        listOfDrawCall.filter { it.drawable.material.isAlpha }.forEach { it.render(camera, light) }
        // Depth writes come back on after the blended pass, and each viewport starts from a
        // cleared depth buffer so it draws over the scene instead of being hidden by it.
        GL33.glDepthMask(true)
        listOfViewport.forEach {
            GL33.glClear(GL33.GL_DEPTH_BUFFER_BIT)
            it.render()
        }
        // Counts every draw call of the frame, opaque and blended together.
        Statistics.drawCalls = listOfDrawCall.size
        if (frameWidth > 0 && frameHeight > 0) {
            // trySend on a conflated channel never waits: an unread frame is simply replaced by
            // this one.
            imageQueue.trySend(readFrame().toComposeImageBitmap())
        }
        // Unbinding last sends later GL drawing back to the default framebuffer.
        GL33.glBindFramebuffer(GL33.GL_FRAMEBUFFER, 0)
    }

    private fun readFrame(): BufferedImage {
        // glReadPixels reads from the bound framebuffer, so readFrame must run before the unbind
        // in onRender. BGRA with UNSIGNED_INT_8_8_8_8_REV packs each pixel into one int in the
        // ARGB layout that TYPE_INT_ARGB expects.
        val pixels = BufferUtils.createIntBuffer(frameWidth * frameHeight)
        GL33.glReadPixels(0, 0, frameWidth, frameHeight, GL33.GL_BGRA, GL33.GL_UNSIGNED_INT_8_8_8_8_REV, pixels)
        val image = BufferedImage(frameWidth, frameHeight, BufferedImage.TYPE_INT_ARGB)
        val row = IntArray(frameWidth)
        // GL rows start at the bottom, image rows at the top
        for (y in 0 until frameHeight) {
            // Example: in a frame 4 rows high, GL row 0 (the bottom) is written to image row 3,
            // and GL row 3 to image row 0.
            pixels.position(y * frameWidth)
            pixels.get(row)
            image.setRGB(0, frameHeight - 1 - y, frameWidth, 1, row, 0, frameWidth)
        }
        return image
    }

    private fun createFrameBuffer(width: Int, height: Int): FrameBufferObject {
        // The colour attachment is an RGBA8 texture allocated with no initial data (the 0L
        // pointer) and linear filtering.
        val texture = GL33.glGenTextures()
        GL33.glBindTexture(GL33.GL_TEXTURE_2D, texture)
        GL33.glTexImage2D(GL33.GL_TEXTURE_2D, 0, GL33.GL_RGBA8, width, height, 0, GL33.GL_RGBA, GL33.GL_UNSIGNED_BYTE, 0L)
        GL33.glTexParameteri(GL33.GL_TEXTURE_2D, GL33.GL_TEXTURE_MIN_FILTER, GL33.GL_LINEAR)
        GL33.glTexParameteri(GL33.GL_TEXTURE_2D, GL33.GL_TEXTURE_MAG_FILTER, GL33.GL_LINEAR)
        val depthTexture = GL33.glGenTextures()
        GL33.glBindTexture(GL33.GL_TEXTURE_2D, depthTexture)
        // Depth is a 24-bit depth texture rather than a renderbuffer so that it can be sampled; it
        // uses nearest filtering.
        GL33.glTexImage2D(GL33.GL_TEXTURE_2D, 0, GL33.GL_DEPTH_COMPONENT24, width, height, 0, GL33.GL_DEPTH_COMPONENT, GL33.GL_FLOAT, 0L)
        GL33.glTexParameteri(GL33.GL_TEXTURE_2D, GL33.GL_TEXTURE_MIN_FILTER, GL33.GL_NEAREST)
        GL33.glTexParameteri(GL33.GL_TEXTURE_2D, GL33.GL_TEXTURE_MAG_FILTER, GL33.GL_NEAREST)
        GL33.glBindTexture(GL33.GL_TEXTURE_2D, 0)
        val id = GL33.glGenFramebuffers()
        // The new framebuffer is still bound when this returns; onPreRender binds it again right
        // after.
        GL33.glBindFramebuffer(GL33.GL_FRAMEBUFFER, id)
        GL33.glFramebufferTexture2D(GL33.GL_FRAMEBUFFER, GL33.GL_COLOR_ATTACHMENT0, GL33.GL_TEXTURE_2D, texture, 0)
        GL33.glFramebufferTexture2D(GL33.GL_FRAMEBUFFER, GL33.GL_DEPTH_ATTACHMENT, GL33.GL_TEXTURE_2D, depthTexture, 0)
        // Each rebuild points g_depthTextureId at the newest depth texture, so after a resize
        // materials bind the new one.
        g_depthTextureId = depthTexture
        return FrameBufferObject(id, texture, depthTexture)
    }
}
