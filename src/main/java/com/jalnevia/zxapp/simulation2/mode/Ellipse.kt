/*
 * An ellipse zone with its area value, used by the density estimate.
 */
package com.jalnevia.zxapp.simulation2.mode

import kotlin.math.sqrt

internal data class Ellipse(
    val a: Float,
    val b: Float,
    val density: Float,
) {
    /**
     * Returns 1 on the boundary and less inside; with a=2, b=1, the point (1,0) gives 0.5.
     */
    fun normalizedDistance(x: Float, y: Float): Float {
        val normalizedX = x / a
        val normalizedY = y / b
        return sqrt(normalizedX * normalizedX + normalizedY * normalizedY)
    }
}
