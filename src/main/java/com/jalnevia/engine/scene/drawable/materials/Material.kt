/*
 * Describes how a drawable is shaded: render flags, a render state and named textures, plus the
 * shader program chosen from a subclass's shader file names. Changing a flag or texture marks the
 * material dirty. updateInGLThread clears that mark and updates each texture, and setUniform then
 * binds textures to consecutive texture units. Copies clone the render state but share texture
 * objects.
 */
package com.jalnevia.engine.scene.drawable.materials

import com.jalnevia.engine.adapter.lwjgl.g_depthTextureId
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.texture.Texture
import com.jalnevia.engine.scene.shader.ShaderFactory
import com.jalnevia.engine.scene.shader.ShadersProgram
import java.util.Objects
import org.lwjgl.opengl.GL33.*

open class Material() {
    // Also reads true while the render state has pending changes, so clearing the field alone does
    // not report the material as up to date.
    var needUpdate: Boolean = false
        get() = field || renderState.needUpdate
        protected set

    open var isAlpha: Boolean = false
        set(value) {
            field = value
            needUpdate = true
        }

    var requireDepthTexture = false
        set(value) {
            field = value
            needUpdate = true
        }

    open var isVolume = false

    var renderState = RenderState()

    private var textureCount = 0

    // Null entries are kept but skipped when updating and binding.
    private val mapOfTexture = mutableMapOf<String, Texture?>()

    /**
     * 着色器代码文件路径
     */
    open val vertFileName: String = ""
    open val fragFileName: String = ""
    open val geomFileName: String? = null
    open val defines: List<String> = emptyList()

    val shadersProgram: ShadersProgram?
        @JvmName("shadersProgramProperty") get() = getShadersProgram()

    // Returns null unless both the vertex and fragment file names are set; a non-null geometry
    // file name picks the three-stage overload.
    fun getShadersProgram(): ShadersProgram? {
        val name = this::class.qualifiedName ?: ""
        // These local copies let geomFileName smart-cast to non-null, which an open property does
        // not allow.
        val vertFileName = vertFileName
        val fragFileName = fragFileName
        val geomFileName = geomFileName
        val defines = defines
        return if (vertFileName.isNotEmpty() && fragFileName.isNotEmpty()) {
            if (geomFileName != null) {
                ShaderFactory.getShadersProgram(
                    name,
                    vertFileName,
                    geomFileName,
                    fragFileName,
                    defines
                )
            } else {
                ShaderFactory.getShadersProgram(
                    name,
                    vertFileName,
                    fragFileName,
                    defines
                )
            }
        } else {
            null
        }
    }


    fun setTexture(name: String, texture: Texture?) {
        mapOfTexture[name] = texture
        needUpdate = true
    }

    fun getTexture(name: String): Texture? {
        return mapOfTexture[name]
    }

    fun updateInGLThread() {
        needUpdate = false
        mapOfTexture.values.forEach {
            it?.updateInGLThread()
        }
    }

    open fun setUniform() {
        textureCount = 0
        // When required, the depth texture takes unit 0, and the map's textures follow in
        // insertion order; with two textures, they get units 1 and 2.
        if (requireDepthTexture) {
            val activeTextureIndex = getTextureCount()
            glActiveTexture(GL_TEXTURE0 + activeTextureIndex)
            glBindTexture(GL_TEXTURE_2D, g_depthTextureId)
            getShadersProgram()?.setUniformTexture(
                "m_DepthTexture",
                activeTextureIndex
            )
        }
        mapOfTexture.forEach {
            it.value?.let { texture ->
                getShadersProgram()?.setUniformTexture(
                    it.key,
                    texture,
                    getTextureCount()
                )
            }
        }
    }

    protected fun getTextureCount(): Int {
        return textureCount++
    }

    // The setters called here mark the copy as needing an update; the texture objects are shared
    // with the source, not copied.
    constructor(material: Material) : this() {
        isAlpha = material.isAlpha
        isVolume = material.isVolume
        requireDepthTexture = material.requireDepthTexture
        renderState = material.renderState.clone()
        mapOfTexture.putAll(material.mapOfTexture)
    }

    open fun clone(): Material {
        return Material(this)
    }

    // Textures and shader files are left out, so materials that differ only in those are equal and
    // hash alike.
    override fun hashCode(): Int {
        return Objects.hash(isAlpha, requireDepthTexture, renderState, isVolume)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other is Material) {
            this.isAlpha == other.isAlpha
                    && this.requireDepthTexture == other.requireDepthTexture
                    && this.renderState == other.renderState
                    && this.isVolume == other.isVolume
        } else {
            false
        }
    }
}
