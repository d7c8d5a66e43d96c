/*
 * Linear interpolation between two values, in Float and Double forms.
 */
package com.jalnevia.math

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // With start 2, stop 10 and fraction 0.25, this gives 0.75*2 + 0.25*10 = 4.
    return (1f - fraction) * start + fraction * stop
}

fun lerp(start: Double, stop: Double, fraction: Double): Double {
    return (1.0 - fraction) * start + fraction * stop
}
