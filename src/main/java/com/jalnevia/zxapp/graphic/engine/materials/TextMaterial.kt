/*
 * Builds a text-drawing material around one Texture2D. Every constructor goes through
 * setTexture2D, which stores the texture, registers it with the base material under the name
 * m_Texture and flags needUpdate. Equality, hashing and clone all combine this texture with the
 * base-class state. The shaders are the Text vertex and fragment files.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.scene.drawable.texture.Texture
import java.util.Objects

class TextMaterial : BaseMaterial {
    private lateinit var _texture2D: Texture2D

    constructor(texture2D: Texture2D) : super() {
        setTexture2D(texture2D)
    }

    /**
     * The copy hands the source's own Texture2D to setTexture2D, so both materials bind the same
     * texture object.
     */
    constructor(textMaterial: TextMaterial) : super(textMaterial) {
        setTexture2D(textMaterial.getTexture2D())
    }

    fun getTexture2D(): Texture2D {
        return _texture2D
    }

    private fun bindTexture(texture: Texture2D) {
        this.setTexture("m_Texture", texture as Texture)
        needUpdate = true
    }

    fun setTexture2D(texture: Texture2D) {
        this._texture2D = texture
        bindTexture(_texture2D)
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + Objects.hash(getTexture2D())
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other is TextMaterial) {
            if (!super.equals(other)) return false
            if (other.getTexture2D() != this.getTexture2D())return false
            return true
        }
        return false
    }

    override fun clone(): Material {
        return TextMaterial(this)
    }

    override val vertFileName: String get() {
        return "Materials/Text/Text.vert"
    }

    override val fragFileName: String get() {
        return "Materials/Text/Text.frag"
    }
}
