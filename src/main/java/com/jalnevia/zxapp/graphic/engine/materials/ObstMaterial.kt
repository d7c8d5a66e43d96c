/*
 * Holds read-only ambient, diffuse, specular and shininess values on top of a base material.
 * equals and hashCode add these four to the base checks, and clone() goes through the copy
 * constructor.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class ObstMaterial : BaseMaterial {
    val ambient: ColorRGBA
    val diffuse: ColorRGBA
    val specular: ColorRGBA
    val shininess: Float

    constructor(ambient: ColorRGBA, diffuse: ColorRGBA, specular: ColorRGBA, shininess: Float) : super() {
        // The colours are stored as the passed references. With no setters, in-place edits to them
        // never raise needUpdate.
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
        if (other is ObstMaterial) {
            return super.equals(other) &&
                    ambient == other.ambient &&
                    diffuse == other.diffuse &&
                    specular == other.specular &&
                    shininess == other.shininess
        }
        return false
    }

    override fun clone(): Material {
        return ObstMaterial(this)
    }

    constructor(other: ObstMaterial) : super(other) {
        // Each val is assigned once in this constructor as well. The colours come through clone(),
        // and shininess is copied as a plain Float.
        ambient = other.ambient.clone()
        diffuse = other.diffuse.clone()
        specular = other.specular.clone()
        shininess = other.shininess
    }
}
