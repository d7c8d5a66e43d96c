/*
 * Describes a material on BaseMaterial that draws with the Highlight shader pair and one highlight
 * color. Setting the color sets needUpdate, equality and hash add the color to the base fields,
 * and setUniform sends it as m_HighlightColor after the base uniforms.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class HighlightMaterial : BaseMaterial {

    var highlightColor = ColorRGBA()
        set(newValue) {
            // Keeps the passed instance; only the copy constructor, and so clone, takes a cloned
            // color.
            field = newValue
            needUpdate = true
        }

    constructor (highlightColor:ColorRGBA =ColorRGBA()) : super() {
        this.highlightColor = highlightColor
    }

    constructor(other: HighlightMaterial) : super(other) {
        this.highlightColor = other.highlightColor.clone()
    }

    override fun hashCode(): Int {
        return Objects.hash(
            highlightColor,
        ) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other !is HighlightMaterial) {
            false
        } else {
            (super.equals(other)
                    && this.highlightColor == other.highlightColor
                    )
        }
    }

    override fun clone():Material {
        // The copy goes through BaseMaterial's copy constructor, so it holds the same floorInfo
        // and floor index list as this material.
        return HighlightMaterial(this)
    }


    override val vertFileName: String
        get() = "Materials/Highlight/Highlight.vert"
    override val fragFileName: String
        get() = "Materials/Highlight/Highlight.frag"

    override fun setUniform() {
        super.setUniform()
        this.getShadersProgram()?.setUniform("m_HighlightColor", highlightColor)
    }
}
