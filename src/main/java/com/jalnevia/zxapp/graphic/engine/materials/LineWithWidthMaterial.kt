/*
 * Describes a line drawn at a chosen width and colour through a vertex, geometry and fragment
 * shader set. Reassigning either property raises needUpdate, and setUniform() pushes both values
 * after the base uniforms. Equality, hashing and clone() all cover these two fields on top of the
 * base material's.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class LineWithWidthMaterial :
    BaseMaterial {

    /**
     * The value 1 is always overwritten by the primary constructor, where lineWidth has no
     * default.
     */
    var lineWidth: Float = 1f
        set(value) {
            field = value
            needUpdate = true
        }
    var color: ColorRGBA = ColorRGBA()
        set(value) {
            field = value
            needUpdate = true
        }

    constructor(
        lineWidth: Float,
        color: ColorRGBA = ColorRGBA()
    ) : super() {
        this.lineWidth = lineWidth
        this.color = color
    }


    override fun hashCode(): Int {
        return super.hashCode() + Objects.hash(color, lineWidth)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other is LineWithWidthMaterial) {
            return super.equals(other) &&
                    color == other.color &&
                    lineWidth == other.lineWidth
        }
        return false
    }


    /**
     * @return 用于填充的顶点着色 GLSL 文件
     */
    override val vertFileName: String get() {
        return "Materials/LineWithWidth/LineWithWidth.vert"
    }

    /**
     * @return 用于填充的几何着色 GLSL 文件
     */
    override val geomFileName: String? get() {
        return "Materials/LineWithWidth/LineWithWidth.geom"
    }

    /**
     * @return 用于填充的片段着色 GLSL 文件
     */
    override val fragFileName: String get() {
        return "Materials/LineWithWidth/LineWithWidth.frag"
    }

    override fun setUniform() {
        super.setUniform()
        // If shadersProgram is null, both uploads are skipped without error.
        shadersProgram?.setUniform("m_Color", color)
        shadersProgram?.setUniform("m_LineWidth", lineWidth)
    }

    /**
     *创建当前材质的副本
     *
     * @return 返回当前材质的副本
     */
    override fun clone(): Material {
        return LineWithWidthMaterial(this)
    }

    constructor(other: LineWithWidthMaterial) : super(other) {
        // Width is a Float copied by value. The colour is taken through clone() and assigned via
        // the setter, so the copy starts with needUpdate raised.
        lineWidth = other.lineWidth
        color = other.color.clone()
    }
}
