/*
 * Pairs a line colour with a normal vector as a material that can be compared, hashed and copied.
 * Both values are read-only, so nothing here raises needUpdate.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class LineWithNormalMaterial : BaseMaterial {
    val color: ColorRGBA
    val normal: Vector3f

    constructor(
        color: ColorRGBA = ColorRGBA(),
        normal: Vector3f
    ) : super() {
        this.color = color
        this.normal = normal
    }

    override fun hashCode(): Int {
        return Objects.hash(color, normal) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other is LineWithNormalMaterial) {
            return super.equals(other) &&
                    color == other.color &&
                    normal == other.normal
        }
        return false
    }

    /**
     *创建当前材质的副本
     *
     * @return 返回当前材质的副本
     */
    override fun clone(): Material {
        return LineWithNormalMaterial(this)
    }

    constructor(other: LineWithNormalMaterial) : super(other) {
        // Both the colour and the normal are taken through clone(), not shared by reference as the
        // primary constructor does.
        color = other.color.clone()
        normal = other.normal.clone()
    }
}
