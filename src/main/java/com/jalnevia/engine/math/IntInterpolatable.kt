/*
 * Int version of Interpolatable. Ratios are computed in float, so a zero divisor gives Infinity or
 * NaN instead of throwing. Scaling truncates toward zero, so 90 times 0.1f gives 9.
 */
package com.jalnevia.engine.math

class IntInterpolatable(value: Int) : Interpolatable<Int>(value) {
    override fun sub(target: Interpolatable<Int>): Interpolatable<Int> {
        return IntInterpolatable(value - target.value)
    }

    override fun add(target: Interpolatable<Int>): Interpolatable<Int> {
        return IntInterpolatable(value + target.value)
    }

    override fun div(target: Interpolatable<Int>): Float {
        return value.toFloat() / target.value
    }

    override fun mul(scale: Float): Interpolatable<Int> {
        return IntInterpolatable((value * scale).toInt())
    }
}
