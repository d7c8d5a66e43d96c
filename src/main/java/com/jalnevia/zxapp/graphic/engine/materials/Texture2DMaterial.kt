/*
 * Wraps a single Texture2D fixed at construction. The copy constructor and clone share the
 * source's texture object, and equality and hashing combine it with the base-class state.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class Texture2DMaterial : BaseMaterial {
    val texture2D: Texture2D

    constructor(texture2D: Texture2D) : super() {
        this.texture2D = texture2D
    }

    constructor(texture2DMaterial: Texture2DMaterial) : super(texture2DMaterial) {
        this.texture2D = texture2DMaterial.texture2D
    }

    override fun hashCode(): Int {
        // Equal materials have equal texture2D and equal base state, so this summed hash stays
        // consistent with equals.
        return Objects.hash(texture2D) + super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other is Texture2DMaterial) {
            return super.equals(other) && texture2D == other.texture2D
        }
        return false
    }


    override fun clone(): Material {
        return Texture2DMaterial(this)
    }
}
