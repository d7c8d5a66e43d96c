/*
 * Describes a flat-color material on BaseMaterial that also sends a depth offset to its shader
 * pair. Each setter sets needUpdate, equality and hash cover the color and offset on top of the
 * base fields, and setUniform pushes m_Color and m_DepthOffset after the base uniforms.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import java.util.Objects

class DepthOffsetColorMaterial : BaseMaterial {
    var color = ColorRGBA()
        set(newValue) {
            field = newValue
            needUpdate = true
        }

    var depthOffset = 0f
        set(newValue) {
            field = newValue
            needUpdate = true
        }

    /**
     * Both parameters are optional; the offset defaults to a small negative value, and both values
     * go through the setters, so needUpdate is set.
     */
    constructor(
        color: ColorRGBA = ColorRGBA(), depthOffset: Float = -0.000005f
    ) : super() {
        this.color = color
        this.depthOffset = depthOffset
    }

    constructor(other: DepthOffsetColorMaterial) : super(other) {
        this.color = other.color.clone()
        this.depthOffset = other.depthOffset
    }

    override fun hashCode(): Int {
        return Objects.hash(
            color,
            depthOffset
        ) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other !is DepthOffsetColorMaterial) {
            false
        } else {
            (super.equals(other)
                    && this.color == other.color
                    && this.depthOffset == other.depthOffset)
        }
    }

    override val vertFileName: String
        get() = "Materials/DepthOffsetColor/DepthOffsetColor.vert"
    override val fragFileName: String
        get() = "Materials/DepthOffsetColor/DepthOffsetColor.frag"


    override fun setUniform() {
        super.setUniform()
        this.getShadersProgram()?.setUniform("m_Color", color)
        // Both uploads are skipped if getShadersProgram() returns null.
        this.getShadersProgram()?.setUniform("m_DepthOffset", depthOffset)
    }
}
