/*
 * Unshaded material that uploads one RGBA color as the m_Color uniform, on top of the base
 * material's uniforms. Both changeColor overloads alter the held color object and set needUpdate.
 * The copy constructor and clone give each copy its own cloned color. equals and hashCode both
 * combine the base material's result with the color, so two materials match only when both parts
 * match.
 */
package com.jalnevia.engine.example

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material

import java.util.Objects

/**
 * 一个简单的颜色材料. 使用"Materials/Unshaded"着色器.
 */
class ColorMaterial : Material {
    /**
     * 材料颜色
     */
    private var color: ColorRGBA

    /**
     * Keeps the caller's color object itself rather than a copy, so the four-float changeColor
     * also changes that object for the caller.
     */
    constructor(color: ColorRGBA = ColorRGBA(), useVertexColor: Boolean = false) {
        this.color = color
    }

    constructor(other: ColorMaterial) : super(other) {
        this.color = other.color.clone()
    }

    /**
     * 改变材料颜色.
     *
     * @param x red
     * @param y green
     * @param z blue
     * @param w alpha
     */
    fun changeColor(x: Float, y: Float, z: Float, w: Float) {
        color.r = x
        color.g = y
        color.b = z
        color.a = w
        needUpdate = true
    }

    /**
     * 改变材料颜色.
     *
     * @param color 新的ColorRGBA变量
     */
    fun changeColor(color: ColorRGBA) {
        this.color.set(color)
        needUpdate = true
    }


    override fun hashCode(): Int {
        return 31 * super.hashCode() + Objects.hash(color)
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
        } else super.equals(other) && color == other.color

    }


    override fun clone(): Material {
        return ColorMaterial(this)
    }

    override val vertFileName: String
        get() = "Materials/Unshaded/Unshaded.vert"

    override val fragFileName: String
        get() = "Materials/Unshaded/Unshaded.frag"

    override fun setUniform() {
        super.setUniform()
        shadersProgram?.setUniform("m_Color", color)
    }
}
