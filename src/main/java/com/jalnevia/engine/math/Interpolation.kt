package com.jalnevia.engine.math

class Interpolation<T>(
    private val from: Interpolatable<T>,
    private val to: Interpolatable<T>
) {
    private val min: Interpolatable<T> = from
    /**
     * Computed once, so from and to are fixed after construction.
     */
    private val range: Interpolatable<T> = to.sub(min)

    fun getValue(percentage: Float): T {
        return range.mul(percentage).add(min).value
    }

    /**
     * Inverse of getValue: from 10 to 100, the value 55 gives (55 - 10) / 90 = 0.5.
     */
    fun getPercentage(value: Interpolatable<T>): Float {
        return value.sub(min).div(range)
    }
}
