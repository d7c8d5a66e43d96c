/*
 * FdsQuantity is a color bar that holds five min/max pairs and reports the pair selected by
 * dataRangeIndex. Only the Custom pair can be written through minValue and maxValue. Two private
 * helpers split a float into a signed mantissa and a power-of-ten exponent, then round the
 * mantissa.
 */
package com.jalnevia.result.domain.colormapmanage.fds

import com.jalnevia.result.app.ui.fdspremier.DataRange
import com.jalnevia.result.domain.Domain
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

class FdsQuantity(
    domain: Domain,
    name: String,
    label: String,
) : ColorBar(domain, name, label) {

    /**
     * Starts at PercentileRounded, so minValue and maxValue first read the rounded percentile
     * pair.
     */
    var dataRangeIndex by Observable(DataRange.PercentileRounded)

    /**
     * Every pair starts at -0.01 to 0.01.
     */
    var minValueTotal by Observable(-0.01f)
    var maxValueTotal by Observable(0.01f)
    var minValueTotalRound by Observable(-0.01f)
    var maxValueTotalRound by Observable(0.01f)
    var minValuePercent by Observable(-0.01f)
    var maxValuePercent by Observable(0.01f)
    var minValuePercentRound by Observable(-0.01f)
    var maxValuePercentRound by Observable(0.01f)
    var minValueByCustom by Observable(-0.01f)
    var maxValueByCustom by Observable(0.01f)

    override val minMaxModifiable: Boolean
        get() = dataRangeIndex == DataRange.Custom

    override var minValue: Float
        get() =  when (dataRangeIndex) {
            DataRange.PercentileRounded -> minValuePercentRound
            DataRange.Percentile -> minValuePercent
            DataRange.GlobalRounded -> minValueTotalRound
            DataRange.Global -> minValueTotal
            DataRange.Custom -> minValueByCustom
        }
        set(value) {
            // In any other mode the write is dropped, so the getter keeps returning the stored
            // pair for that mode.
            if(dataRangeIndex == DataRange.Custom) minValueByCustom = value
        }
    override var maxValue: Float
        get() = when (dataRangeIndex) {
            DataRange.PercentileRounded -> maxValuePercentRound
            DataRange.Percentile -> maxValuePercent
            DataRange.GlobalRounded -> maxValueTotalRound
            DataRange.Global -> maxValueTotal
            DataRange.Custom -> maxValueByCustom
        }
        set(value) {
            if(dataRangeIndex == DataRange.Custom) maxValueByCustom = value
        }


}

private fun getMantissaExponent(x: Float): Pair<Float, Int> {
    val absX = abs(x.toDouble())

    // 特殊情况处理x=0
    if (x == 0f) return Pair(0f, 0)

    // 计算10的指数
    val log10 = log10(absX)
    // floor, not truncation, keeps the mantissa in [1, 10) for small values: 0.05 gives log10 ≈
    // -1.30, exponent -2, mantissa ≈ 5.0.
    val exponent = floor(log10).toInt()

    // 计算尾数（考虑正负号）
    val mantissa = 10.0.pow(log10 - exponent).toFloat()

    // The sign goes back on the mantissa only, so -12345 gives about (-1.2345, 4).
    return if (x < 0) Pair(-mantissa, exponent) else Pair(mantissa, exponent)
}

// 示例用法
private fun test(data:Float): Float {
    // This only prints; it does not affect the returned value.
    val (mantissa1, exponent1) = getMantissaExponent(12345f)
    println("${mantissa1 * 10f.pow(exponent1)} = $mantissa1 x 10^$exponent1")

    val (mantissa, exponent) = getMantissaExponent(data)

    // With a negative exponent the value keeps two mantissa decimals: 0.04567 gives 4.57 × 10^-2 ≈
    // 0.0457.
    return if (exponent < 0) {
        val roundedMantissa = String.format("%.2f", mantissa).toFloat()
        roundedMantissa * 10f.pow(exponent)
    } else {
        // 非负指数：只返回四舍五入为整数的尾数
        val roundedMantissa = String.format("%.0f", mantissa).toFloat()
        roundedMantissa
    }
}
