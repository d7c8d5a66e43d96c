/*
 * Maps between two endpoints using only Interpolatable arithmetic. The range to − from is computed
 * once at construction; getValue maps a fraction to a value and getPercentage maps a value back to
 * a fraction. Equal endpoints give a zero range.
 */
package com.jalnevia.engine.math

class Interpolation<T>(
    private val from: Interpolatable<T>,
    private val to: Interpolatable<T>
) {
    private val min: Interpolatable<T> = from
    private val range: Interpolatable<T> = to.sub(min)

    /**
     * Computes range × percentage + from with no clamping. For 10..100, 0.5 gives 45 + 10 = 55 and
     * 1.1 gives 109.
     */
    fun getValue(percentage: Float): T {
        return range.mul(percentage).add(min).value
    }

    /**
     * Computes (value − from) / range, so 55 in 10..100 gives 45 / 90 = 0.5 and 1 gives −0.1.
     */
    fun getPercentage(value: Interpolatable<T>): Float {
        return value.sub(min).div(range)
    }
}

fun main() {
    testColor()
}

private fun testInt() {
    val interpolation = Interpolation(IntInterpolatable(10), IntInterpolatable(100))
    println(interpolation.getValue(-0.1f))
    println(interpolation.getValue(0f))
    println(interpolation.getValue(0.1f))
    println(interpolation.getValue(0.5f))
    println(interpolation.getValue(1f))
    println(interpolation.getValue(1.1f))

    println("========")

    println(interpolation.getPercentage(IntInterpolatable(1)))
    println(interpolation.getPercentage(IntInterpolatable(10)))
    println(interpolation.getPercentage(IntInterpolatable(19)))
    println(interpolation.getPercentage(IntInterpolatable(55)))
    println(interpolation.getPercentage(IntInterpolatable(100)))
    println(interpolation.getPercentage(IntInterpolatable(109)))

}

/**
 * Red to green has range (−1, 1, 0, 0), so 0.5 prints r=0.5, g=0.5, b=0.0, a=1.0.
 */
private fun testColor() {

    val interpolation =
        Interpolation(ColorRGBAInterpolatable(ColorRGBA.red), ColorRGBAInterpolatable(ColorRGBA.green))

    println(interpolation.getValue(0.5f))
}
