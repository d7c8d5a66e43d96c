/*
 * Describes a lit instanced material on BaseMaterial whose only state of its own is a selected
 * flag. Setting selected sets needUpdate, adds the flag to equality and hashing, and adds the
 * SELECTED define for the InstanceLighted shader pair.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import java.util.Objects

class InstanceLightedMaterial() : BaseMaterial() {
    var selected = false
        set(newValue) {
            field = newValue
            needUpdate = true
        }

    override fun hashCode(): Int {
        // With selected true, Objects.hash(true) is 31 + 1231 = 1262, and false gives 31 + 1237 =
        // 1268; either is added to the base hash times 31.
        return super.hashCode() * 31 + Objects.hash(
            selected,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other !is InstanceLightedMaterial) {
            false
        } else {
            (super.equals(other)
                    && this.selected == other.selected
                    )
        }
    }

    override val defines: List<String> get() {
        val  defines = mutableListOf<String>()
        defines.addAll(super.defines)
        if (selected) {
            defines.add("SELECTED")
        }
        return defines
    }

    override val vertFileName: String
        get() = "Materials/InstanceLighted/InstanceLighted.vert"

    override val fragFileName: String
        get() = "Materials/InstanceLighted/InstanceLighted.frag"

}
