/*
 * Adapts ColorRGBA to Interpolatable so Interpolation can blend colors channel by channel.
 * Subtraction, addition and scaling each build a new wrapper around a new ColorRGBA and leave both
 * operands unchanged. Alpha takes part like any other channel.
 */
package com.jalnevia.engine.math

class ColorRGBAInterpolatable(value: ColorRGBA) : Interpolatable<ColorRGBA>(value) {
    override fun sub(target: Interpolatable<ColorRGBA>): Interpolatable<ColorRGBA> {
        return ColorRGBAInterpolatable(
            ColorRGBA(
                value.r - target.value.r,
                value.g - target.value.g,
                value.b - target.value.b,
                value.a - target.value.a
            )
        )
    }

    override fun add(target: Interpolatable<ColorRGBA>): Interpolatable<ColorRGBA> {
        return ColorRGBAInterpolatable(
            ColorRGBA(
                value.r + target.value.r,
                value.g + target.value.g,
                value.b + target.value.b,
                value.a + target.value.a
            )
        )
    }


    override fun div(target: Interpolatable<ColorRGBA>): Float {
        // 不需要
        TODO("don't need")
    }

    override fun mul(scale: Float): Interpolatable<ColorRGBA> {
        return ColorRGBAInterpolatable(
            ColorRGBA(value.r * scale, value.g * scale, value.b * scale, value.a * scale)
        )
    }
}
