package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

/**
 * Flat color material for 3D drawing, carrying the floor data from BaseMaterial.
 */
class ColorMaterial : BaseMaterial {
    // Copies into the existing color instance instead of replacing it
    var color = ColorRGBA()
        set(newValue) {
            field.set(newValue)
            needUpdate = true
        }


    var useVertexColor = false
        set(newValue) {
            field = newValue
            needUpdate = true
        }

    /**
     * Assigning through the setter copies the argument into a fresh ColorRGBA, so the caller keeps
     * ownership of its own instance.
     */
    constructor(color:ColorRGBA =ColorRGBA()) : super() {
        this.color = color
    }

    /**
     * Both the color and the vertex-color flag are carried over, so the copy picks the same shader
     * variant.
     */
    constructor(other: ColorMaterial) : super(other) {
        this.color = other.color.clone()
        this.useVertexColor = other.useVertexColor
    }

    /**
     * The base hash is multiplied by 31 before the color hash is added, so the base fields are
     * weighted differently from the color.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            color,
        ) + super.hashCode() * 31
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other !is ColorMaterial) {
            false
        } else {
            (super.equals(other)
                    && this.color == other.color
                    && this.useVertexColor == other.useVertexColor
                    )
        }
    }

    override fun clone():Material {

        return ColorMaterial(this)
    }

    override val vertFileName: String
        get() = "Materials/Unshaded/Unshaded.vert"
    override val fragFileName: String
        get() = "Materials/Unshaded/Unshaded.frag"


    /**
     * HAS_VERTEXCOLOR is the only define, and it is added only when useVertexColor is set.
     */
    override val defines: List<String>
        get() = if (useVertexColor) listOf("HAS_VERTEXCOLOR") else listOf()

    override fun setUniform() {
        super.setUniform()
        this.getShadersProgram()?.setUniform("m_Color", color)
    }
}
