/*
 * Describes an unshaded 2D material drawn with a flat color, optionally taking color from
 * vertices. It extends Material directly, so it carries no floor data. Changing either property
 * sets needUpdate, defines picks the shader variant, and setUniform uploads the color after the
 * base uniforms.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class Color2DMaterial : Material {

    var color = ColorRGBA()
        set(newValue) {
            field = newValue
            needUpdate = true
        }

    var useVertexColor = false
        set(newValue) {
            field = newValue
            needUpdate = true
        }

    constructor(color:ColorRGBA =ColorRGBA()) : super() {
        this.color = color
    }

    constructor(other: Color2DMaterial) : super(other) {
        this.color = other.color.clone()
        this.useVertexColor = other.useVertexColor
    }

    override fun hashCode(): Int {
        return Objects.hash(
            color,
        ) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other !is Color2DMaterial) {
            false
        } else {
            (super.equals(other)
                    && this.color == other.color
                    )
        }
    }

    override fun clone():Material {
        return Color2DMaterial(this)
    }

    override val vertFileName: String
        get() = "Materials/Unshaded2D/Unshaded2D.vert"
    override val fragFileName: String
        get() = "Materials/Unshaded2D/Unshaded2D.frag"

    override val defines: List<String> get() {
        return if (useVertexColor) listOf("HAS_VERTEXCOLOR") else listOf()
    }

    override fun setUniform() {
        super.setUniform()
        // Skipped when getShadersProgram() returns null, as the safe call makes the upload a
        // no-op.
        this.getShadersProgram()?.setUniform("m_Color", color)
    }
}
