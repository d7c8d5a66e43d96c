/*
 * Turns three optional yes/no flags into a unit direction vector, computed once when each instance
 * is built. At least one flag must be non-null, or check throws IllegalStateException.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.math.Vector3f

data class AnimDirection(
    val forward: Boolean?,
    val up: Boolean?,
    val left: Boolean?,
) {
    /**
     * A null flag leaves its axis at 0. For example, forward=true, up=true and left=null give (0,
     * -1, 1), which normalizes to about (0, -0.707, 0.707).
     */
    val defineDir = run {
        check(forward != null || up != null || left != null)
        var x = 0.0f
        if (left != null) {
            x = if (left) {
                -1.0f
            } else {
                1.0f
            }
        }
        var y = 0.0f
        if (forward != null) {
            y = if (forward) {
                -1.0f
            } else {
                1.0f
            }
        }
        var z = 0.0f
        if (up != null) {
            z = if (up) {
                1.0f
            } else {
                -1.0f
            }
        }
        Vector3f(x, y, z).normalizeLocal()
    }
}
