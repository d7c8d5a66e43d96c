package com.jalnevia.result.domain.colormapmanage

import com.jalnevia.engine.util.RSFloatBuffer
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

private const val nHistBuckets: Int = 10000
private val defaultProcess = object : IWeightDataProcess {
    override fun toWeightData(
        index: Int,
        count: Int,
        inNumber: Float
    ): Float {
        return 1f
    }
}

/**
 * Takes the 1st and 99th percentile to drop outliers; equal values are widened by 0.01 each way so
 * the range never has zero width.
 */
private fun floatHistogramToMinMax(
    map: RsFloatBufferHistogram
): Pair<Float, Float> {
    val minValue = map.getHistogramValue(0.01f)
    val maxValue = map.getHistogramValue(0.99f)
    if (minValue == maxValue) {
        return (minValue - 0.01f) to (maxValue + 0.01f)
    }
    return minValue to maxValue
}

/**
 * Each provider gets the previous buffer and must return a non-null one; their histograms over
 * gMin to gMax are merged. An empty list returns gMin to gMax unchanged.
 */
fun calculateMinMax(
    dataProviderList: List<(RSFloatBuffer?) -> RSFloatBuffer>,
    gMin: Float,
    gMax: Float
): Pair<Float, Float> {
    var floatBuffer: RSFloatBuffer? = null
    var minMaxPair: Pair<Float, Float>? = null
    var histogram: RsFloatBufferHistogram? = null
    // A zero-width global range cannot be bucketed, so it is widened by 0.01 before any data is
    // read.
    if (gMin == gMax) {
        return (gMin - 0.01f) to (gMin + 0.01f)
    }
    for (function in dataProviderList) {
        val buffer = function(floatBuffer)!!
        floatBuffer = buffer
        val floatHistogram = RsFloatBufferHistogram(buffer, 0f, defaultProcess, gMin, gMax)
        floatHistogram.calculateHistogram()
        if (histogram == null) {
            histogram = floatHistogram
        } else {
            histogram!!.mergeHistogram(floatHistogram)
        }
    }
    if (histogram == null) {
        return (gMin) to (gMax)
    }
    minMaxPair = floatHistogramToMinMax(histogram)
    return minMaxPair
}

internal val defaultMinMax = -0.01f to 0.01f

// Rounds x to 1, 2, 5 or 10 times a power of ten.
private fun NiceNum(x: Double, round: Boolean): Double {
    val exp = Math.floor(Math.log10(x))
    val f = x / 10.0.pow(exp)
    var nf = 10.0
    if (round) {
        nf = if (f < 1.5) {
            1.0
        } else if (f < 3.0) {
            2.0
        } else if (f < 7.0) {
            5.0
        } else {
            10.0
        }
    } else {
        nf = if (f <= 1.0) {
            1.0
        } else if (f <= 2) {
            2.0
        } else if (f <= 5) {
            5.0
        } else {
            10.0
        }
    }
    return nf * 10.0.pow(exp)
}

/**
 * Example: 0.3 to 9.7 with 10 steps gives range 10, step 1, so 0.0 to 10.0. Ends are rounded to
 * the nearest step, not outward, so data may lie just outside.
 */
internal fun calcNiceRange(min: Double, max: Double, steps: Int): Pair<Double, Double> {
    val range = NiceNum(max - min, false)
    // steps must be above 1 or this divides by zero.
    val d = NiceNum(range / (steps - 1), true)
    val graphLow = kotlin.math.round(min / d) * d
    val graphHigh = kotlin.math.round(max / d) * d

    val nfrac = kotlin.math.max(-floor(log10(d)), 0.0).toInt()
    val numTicks = ((graphHigh + 0.5 * d - graphLow) / d).toInt()
    return graphLow to graphHigh
}
