/*
 * Builds a cube-map sky from six classpath images and draws it around the camera. No OpenGL work
 * happens until the first render, which uploads the faces, builds the shader and box, and stores
 * the texture id; later renders only bind and draw. The view matrix is rotated a quarter turn
 * about X and stripped of translation, so the sky turns with the camera but never comes nearer.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.convertABGRtoBGRA
import com.jalnevia.engine.scene.drawable.extractImageData
import com.jalnevia.engine.scene.drawable.shape.Box
import com.jalnevia.engine.scene.shader.ShaderFactory
import com.jalnevia.engine.scene.shader.ShadersProgram
import com.jalnevia.engine.util.BufferUtils
import java.awt.image.BufferedImage
import java.nio.ByteBuffer
import javax.imageio.ImageIO
import kotlin.math.PI
import org.lwjgl.opengl.GL33

class Skybox(val right: String, val left: String, val top: String, val bottom: String, val back: String, val front: String) {
    private var id: Int = -1
    /**
     * Entry i is uploaded to face POSITIVE_X + i, giving +X right, -X left, +Y top, -Y bottom, +Z
     * front, -Z back; front comes before back here, unlike the constructor order.
     */
    private val arrayOfTextures = arrayOf(right, left, top, bottom, front, back)
    private lateinit var skyboxShader: ShadersProgram
    private lateinit var skyboxCube: Mesh
    /**
     * A quarter turn (PI/2 radians) about the X axis, multiplied into the camera view every frame
     * to reorient the faces.
     */
    private val rotation = Matrix4f().apply {
        loadIdentity()
        setRotationQuaternion(Quaternion().fromAngleAxis((PI / 2).toFloat(), Vector3f.UNIT_X))
    }

    private fun init() {
        id = GL33.glGenTextures()
        GL33.glBindTexture(GL33.GL_TEXTURE_CUBE_MAP, id)
        var image: BufferedImage
        var bufferedImage: BufferedImage
        var data: ByteBuffer
        var width: Int
        var height: Int
        for (i in arrayOfTextures.withIndex()) {
            image = ImageIO.read(javaClass.classLoader.getResourceAsStream(i.value))
            width = image.width
            height = image.height
            // Redrawing into a 4-byte ABGR image gives every source format the same layout, so the
            // buffer below holds exactly width*height*4 bytes, e.g. 512x512 gives 1048576.
            bufferedImage = BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR)
            val graphic = bufferedImage.graphics
            graphic.drawImage(image, 0, 0, null)
            graphic.dispose()
            val pixels = extractImageData(bufferedImage) as ByteArray
            data = BufferUtils.createByteBuffer(width * height * 4)
            data.put(pixels)
            data.flip()
            GL33.glTexImage2D(GL33.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i.index, 0, GL33.GL_RGBA, width, height, 0, GL33.GL_BGRA, GL33.GL_UNSIGNED_BYTE, convertABGRtoBGRA(data, width, height))
        }
        GL33.glTexParameteri(GL33.GL_TEXTURE_CUBE_MAP, GL33.GL_TEXTURE_MAG_FILTER, GL33.GL_LINEAR)
        GL33.glTexParameteri(GL33.GL_TEXTURE_CUBE_MAP, GL33.GL_TEXTURE_MIN_FILTER, GL33.GL_LINEAR)
        GL33.glTexParameteri(GL33.GL_TEXTURE_CUBE_MAP, GL33.GL_TEXTURE_WRAP_S, GL33.GL_CLAMP_TO_EDGE)
        GL33.glTexParameteri(GL33.GL_TEXTURE_CUBE_MAP, GL33.GL_TEXTURE_WRAP_T, GL33.GL_CLAMP_TO_EDGE)
        GL33.glTexParameteri(GL33.GL_TEXTURE_CUBE_MAP, GL33.GL_TEXTURE_WRAP_R, GL33.GL_CLAMP_TO_EDGE)
        skyboxShader = ShaderFactory.getShadersProgram(
                this::class.qualifiedName ?: "",
                "Materials/Skybox/Skybox.vert",
                "Materials/Skybox/Skybox.frag",
                listOf()
        )
        skyboxShader.bind()
        skyboxCube = Box(
                Vector3f(-1f, -1f, -1f),
                Vector3f(1f, 1f, 1f)
        )
    }

    fun render(camera: Camera) {
        // id stays -1 until init runs, so the first render performs all texture, shader and mesh
        // setup.
        if (id == -1) {
            init()
        }
        skyboxShader.bind()
        skyboxShader.setUniformTexture("cubeMapTexture", 0)
        val view = camera.viewMatrix.mult(rotation)
        // Drop the translation so the skybox stays centered on the camera
        view.m03 = 0f
        view.m13 = 0f
        view.m23 = 0f
        val project = camera.projectionMatrix

        skyboxShader.setUniform("g_ViewMatrix", view)
        skyboxShader.setUniform("g_ProjectionMatrix", project)
        // Depth writes are off while the sky draws so it never hides geometry drawn later, and
        // front faces are culled because the camera sits inside the box.
        GL33.glDepthMask(false)
        GL33.glCullFace(GL33.GL_FRONT)
        GL33.glActiveTexture(GL33.GL_TEXTURE0)
        GL33.glBindTexture(GL33.GL_TEXTURE_CUBE_MAP, id)
        skyboxCube.updateInGLThread(skyboxShader)
        skyboxShader.unbind()
        GL33.glDepthMask(true)
    }

    /**
     * Relies on init having run: skyboxCube is lateinit, so calling clean before any render
     * throws.
     */
    fun clean() {
        GL33.glDeleteTextures(id)
        skyboxCube.clean()
    }
}
