package com.jalnevia.result.domain.colormapmanage.fds

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

private fun getMantissaExponent(x: Float): Pair<Float, Int> {
    val absX = abs(x.toDouble())

    // 特殊情况处理x=0
    if (x == 0f) return Pair(0f, 0)

    // 计算10的指数
    val log10 = log10(absX)
    // floor keeps the mantissa in [1, 10) for values below one too: 0.05 gives exponent -2 and
    // mantissa 5.
    val exponent = floor(log10).toInt()

    // 计算尾数（考虑正负号）
    val mantissa = 10.0.pow(log10 - exponent).toFloat()

    // The sign goes on the mantissa, because the logarithm was taken of the absolute value.
    return if (x < 0) Pair(-mantissa, exponent) else Pair(mantissa, exponent)
}

// 示例用法
private fun test(data:Float): Float {
    val (mantissa1, exponent1) = getMantissaExponent(12345f)
    println("${mantissa1 * 10f.pow(exponent1)} = $mantissa1 x 10^$exponent1")

    val (mantissa, exponent) = getMantissaExponent(data)

    // For a negative exponent the result keeps the scale: 0.0123 gives 1.23 × 10^-2.
    return if (exponent < 0) {
        val roundedMantissa = String.format("%.2f", mantissa).toFloat()
        roundedMantissa * 10f.pow(exponent)
    } else {
        // 非负指数：只返回四舍五入为整数的尾数
        val roundedMantissa = String.format("%.0f", mantissa).toFloat()
        // For a non-negative exponent only the rounded mantissa comes back, with no scale: 12345
        // gives 1.
        roundedMantissa
    }
}
