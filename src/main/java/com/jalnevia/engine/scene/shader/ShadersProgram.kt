/*
 * Links a vertex and fragment stage, optionally with a geometry stage, into one OpenGL program and
 * uploads its uniforms. The program object is created before either constructor body runs. Each
 * constructor then compiles its stages through Shader, attaches them and links, and it throws if
 * linking fails. Callers must bind() before using any setter, because glUniform calls act on the
 * program currently in use. A setter does nothing when the linked program has no location for the
 * given name.
 */
package com.jalnevia.engine.scene.shader

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Texture1D
import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.engine.scene.drawable.Texture3D
import com.jalnevia.engine.scene.drawable.texture.Texture
import org.lwjgl.opengl.GL33.*
import org.lwjgl.system.MemoryStack.stackPush

class ShadersProgram {
    val id: Int = glCreateProgram()

    constructor(vertFileName: String, fragFileName: String, defines: List<String>) {
        val vertexShader = Shader(vertFileName, Shader.ShaderType.VERTEX, defines)
        val fragmentShader = Shader(fragFileName, Shader.ShaderType.FRAGMENT, defines)
        attachShaders(vertexShader, fragmentShader)
    }

    constructor(vertFileName: String, geomFileName: String, fragFileName: String, defines: List<String>) {
        val vertexShader = Shader(vertFileName, Shader.ShaderType.VERTEX, defines)
        val geometryShader = Shader(geomFileName, Shader.ShaderType.GEOMETRY, defines)
        val fragmentShader = Shader(fragFileName, Shader.ShaderType.FRAGMENT, defines)
        attachShaders(vertexShader, geometryShader, fragmentShader)
    }

    fun bind() {
        glUseProgram(id)
    }

    /**
     * Program 0 means that no program is in use.
     */
    fun unbind() {
        glUseProgram(0)
    }

    fun setUniform(name: String, mat: Matrix4f) {
        // stackPush reserves a frame on LWJGL's thread-local stack and use pops it at the end, so
        // the buffer is valid only inside this block.
        stackPush().use { stack ->
            val uniformLocation = glGetUniformLocation(id, name)
            // glGetUniformLocation returns -1 for names that are not active uniforms, including
            // ones the GLSL compiler dropped as unused, and such calls then upload nothing.
            if (uniformLocation >= 0) {
                val matrixBuffer = stack.mallocFloat(16)
                glUniformMatrix4fv(uniformLocation, false, mat.get(matrixBuffer, false).flip()) // 传递矩阵到着色器
            }
        }
    }

    fun setUniform(name: String, color: ColorRGBA) {
        stackPush().use { stack ->
            val uniformLocation = glGetUniformLocation(id, name)
            if (uniformLocation >= 0) {
                val matrixBuffer = stack.mallocFloat(4)
                glUniform4fv(uniformLocation, color.get(matrixBuffer).flip()) // 传递颜色到着色器
            }
        }
    }

    fun setUniform(name: String, value: Int) {
        val uniformLocation = glGetUniformLocation(id, name)
        if (uniformLocation >= 0)
            glUniform1i(uniformLocation, value)
    }

    fun setUniform(name: String, value: Float) {
        val uniformLocation = glGetUniformLocation(id, name)
        if (uniformLocation >= 0)
            glUniform1f(uniformLocation, value)
    }

    /**
     * GLSL bool uniforms are set through the integer call, so true is sent as 1 and false as 0.
     */
    fun setUniform(name: String, value: Boolean) {
        val uniformLocation = glGetUniformLocation(id, name)
        if (uniformLocation >= 0)
            glUniform1i(uniformLocation, if (value) 1 else 0)
    }

    /**
     * A sampler uniform holds a texture unit number, not a texture object id, so index is the unit
     * the shader samples from.
     */
    fun setUniformTexture(name: String, index: Int) {
        val uniformLocation = glGetUniformLocation(id, name)
        if (uniformLocation >= 0)
            glUniform1i(uniformLocation, index)
    }

    /**
     * Calls active(index) on the texture and then points the sampler at that same unit; both steps
     * must get the same index for the shader to read this texture.
     */
    fun setUniformTexture(name: String, texture: Texture, index: Int) {
        texture.active(index)
        setUniformTexture(name, index)
    }

    fun setUniformTexture1D(name: String, texture1D: Texture1D, index: Int) {
        texture1D.active(index)
        setUniformTexture(name, index)
    }

    fun setUniformTexture2D(name: String, texture2D: Texture2D, index: Int) {
        texture2D.active(index)
        setUniformTexture(name, index)
    }

    fun setUniformTexture3D(name: String, texture3D: Texture3D, index: Int) {
        texture3D.active(index)
        setUniformTexture(name, index)
    }

    /**
     * Checks for OpenGL errors and prints the error message.
     */
    private fun checkError() {
        val error = glGetError()
        if (error != GL_NO_ERROR) {
            when (error) {
                GL_INVALID_ENUM -> println("GL Error: Invalid Enum")
                GL_INVALID_VALUE -> println("GL Error: Invalid Value")
                GL_INVALID_OPERATION -> println("GL Error: Invalid Operation")
                GL_OUT_OF_MEMORY -> println("GL Error: Out of Memory")
                GL_INVALID_FRAMEBUFFER_OPERATION -> println("GL Error: Invalid Framebuffer Operation")
                else -> println("GL Error: Unknown error code $error")
            }
        }
    }

    /**
     * Because w defaults to 1.0, a call like setUniform4fv("p", v) uploads (v.x, v.y, v.z, 1).
     */
    fun setUniform4fv(name: String, vector3f: Vector3f, w: Float = 1.0f) {
        stackPush().use { stack ->
            val uniformLocation = glGetUniformLocation(id, name)
            if (uniformLocation >= 0) {
                val vectorBuffer = stack.mallocFloat(4)
                vectorBuffer.put(vector3f.x)
                vectorBuffer.put(vector3f.y)
                vectorBuffer.put(vector3f.z)
                vectorBuffer.put(w)
                // flip sets the limit to 4 and the position to 0, and LWJGL takes the vector count
                // from the remaining floats: four floats make one vec4.
                glUniform4fv(uniformLocation, vectorBuffer.flip()) // 传递向量到着色器
            }
        }
    }

    fun setUniform4fv(name: String, x: Float, y: Float, z: Float, w: Float) {
        stackPush().use { stack ->
            val uniformLocation = glGetUniformLocation(id, name)
            if (uniformLocation >= 0) {
                val vectorBuffer = stack.mallocFloat(4)
                vectorBuffer.put(x)
                vectorBuffer.put(y)
                vectorBuffer.put(z)
                vectorBuffer.put(w)
                glUniform4fv(uniformLocation, vectorBuffer.flip())
            }
        }
    }

    /**
     * Components go in x, y, z, w order, matching the .xyzw of the GLSL vec4.
     */
    fun setUniform4fv(name: String, quaternion: Quaternion) {
        stackPush().use { stack ->
            val uniformLocation = glGetUniformLocation(id, name)
            if (uniformLocation >= 0) {
                val vectorBuffer = stack.mallocFloat(4)
                vectorBuffer.put(quaternion.x)
                vectorBuffer.put(quaternion.y)
                vectorBuffer.put(quaternion.z)
                vectorBuffer.put(quaternion.w)
                glUniform4fv(uniformLocation, vectorBuffer.flip())
            }
        }
    }

    fun setUniform3fv(name: String, vector3f: Vector3f) {
        stackPush().use { stack ->
            val uniformLocation = glGetUniformLocation(id, name)
            if (uniformLocation >= 0) {
                val vectorBuffer = stack.mallocFloat(3)
                vectorBuffer.put(vector3f.x)
                vectorBuffer.put(vector3f.y)
                vectorBuffer.put(vector3f.z)
                // Three remaining floats make one vec3, so the uniform must be declared as a vec3.
                glUniform3fv(uniformLocation, vectorBuffer.flip()) // 传递向量到着色器
            }
        }
    }

    private fun attachShaders(vertex: Shader, fragment: Shader) {
        glAttachShader(id, vertex.id)
        glAttachShader(id, fragment.id)
        link()
    }

    /**
     * All stages must be attached before link(), because attachments change the program only when
     * it is next linked.
     */
    private fun attachShaders(vertex: Shader, geometry: Shader, fragment: Shader) {
        glAttachShader(id, vertex.id)
        glAttachShader(id, geometry.id)
        glAttachShader(id, fragment.id)
        link()
    }

    private fun link() {
        glLinkProgram(id)
        glValidateProgram(id)
        val info = glGetProgrami(id, GL_LINK_STATUS)
        // Success depends on GL_LINK_STATUS alone, and at most 1024 characters of the info log go
        // into the exception.
        if (info == GL_FALSE) {
            val len = 1024
            val log = glGetProgramInfoLog(id, len)
            throw RuntimeException("Error linking Shader code: $log")
        }
    }

    /**
     * Returns -1 when name is not an active vertex input of the linked program.
     */
    fun getAttributeLocation(name: String): Int {
        return glGetAttribLocation(id, name)
    }

}
