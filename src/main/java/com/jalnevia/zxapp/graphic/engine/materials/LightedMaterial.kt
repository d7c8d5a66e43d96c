/*
 * Holds ambient, diffuse, specular and shininess values for a lit surface and draws it with the
 * Surface shader pair. Each property setter raises needUpdate. Equality and hashing extend the
 * base material's, and clone() goes through the copy constructor. setUniform() lets the base class
 * send its uniforms first, then sends values derived from ambient alone.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class LightedMaterial : BaseMaterial {
    var ambient: ColorRGBA = ColorRGBA()
        set(value) {
            // Only reassigning the property raises needUpdate; changing channels inside the stored
            // ColorRGBA in place bypasses this setter.
            field = value
            needUpdate = true
        }

    var diffuse: ColorRGBA = ColorRGBA()
        set(value) {
            field = value
            needUpdate = true
        }

    var specular: ColorRGBA = ColorRGBA()
        set(value) {
            field = value
            needUpdate = true
        }

    var shininess: Float = 0f
        set(value) {
            field = value
            needUpdate = true
        }

    constructor(ambient: ColorRGBA, diffuse: ColorRGBA, specular: ColorRGBA, shininess: Float) : super() {
        // Assigning through the setters means a new material starts with needUpdate already
        // raised. The colours are kept as the caller's own references.
        this.ambient = ambient
        this.diffuse = diffuse
        this.specular = specular
        this.shininess = shininess
    }

    override fun hashCode(): Int {
        return super.hashCode() + Objects.hash(ambient, diffuse, specular, shininess)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other is LightedMaterial) {
            return super.equals(other) &&
                    ambient == other.ambient &&
                    diffuse == other.diffuse &&
                    specular == other.specular &&
                    shininess == other.shininess
        }
        return false
    }

    override fun clone(): Material {
        return LightedMaterial(this)
    }

    constructor(other: LightedMaterial) : super(other) {
        // The colours are taken through clone(), while shininess, a plain Float, is copied by
        // value.
        ambient = other.ambient.clone()
        diffuse = other.diffuse.clone()
        specular = other.specular.clone()
        shininess = other.shininess
    }


    override val vertFileName: String get() = "Materials/Surface/Surface.vert"

    override val fragFileName: String get() = "Materials/Surface/Surface.frag"

    override fun setUniform() {
        super.setUniform()
        // Diffuse is derived from the ambient colour; specular and shininess are fixed.
        shadersProgram?.setUniform("m_Ambient", ambient.clone().mult(0.5f).also {
            it.a = ambient.a
        })
        shadersProgram?.setUniform("m_Diffuse", ambient.clone().mult(0.5f))
        shadersProgram?.setUniform("m_Specular", ColorRGBA.black)
        shadersProgram?.setUniform("m_Shininess", 0f)
    }
}
