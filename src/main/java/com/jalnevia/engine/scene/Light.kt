/*
 * Holds a light's direction as a quaternion, which toString includes in its text.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.Quaternion

/**
 * 灯光
 */
class Light {
    val lightDirection: Quaternion = Quaternion()

    override fun toString(): String {
        return "Light lightDirection=$lightDirection"
    }


}
