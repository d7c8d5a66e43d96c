/*
 * Builds a weighted histogram of the float values in an RSFloatBuffer and answers percentile
 * queries against it. Values in [min, max] go into 10000 equal-width buckets, and each one adds
 * the weight that weightDataProcess derives for it. calculateHistogram fills buckets and
 * totalWeight. getHistogramValue reads both, so it must run afterwards. mergeHistogram adds
 * another histogram's buckets and weight into this one when both share the same range.
 */
package com.jalnevia.result.domain.colormapmanage

import com.jalnevia.engine.util.RSFloatBuffer
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

internal class RsFloatBufferHistogram(
    private val buffer: RSFloatBuffer,
    private var totalWeight: Float,
    val weightDataProcess: IWeightDataProcess,
    var min: Float,
    var max: Float,
):ABufferHistogram<Float>() {
    /**
     * Fixed bucket count; every index computed below is clamped into 0..9999.
     */
    private val buckets: FloatArray = FloatArray(10000)
    private val totalCount: Int
        get() = buffer.floatBuffer.limit()

    private fun getWeightData(idx: Int): Float {
        // Each element is a 4-byte float, so element idx starts at byte offset idx * 4.
        val data = buffer.data.getFloat(idx * 4)
        return weightDataProcess.toWeightData(idx,totalCount,data)
    }

    private fun getData(idx: Int): Float {
        return  buffer.data.getFloat(idx * 4)
    }
    private fun getRoundedData(idx: Int): Float {
        val data =  buffer.data.getFloat(idx * 4)

        val decimalFormat = DecimalFormat("0.#E0")
        val s = decimalFormat.format(data.toFloat())
        println(s)
        val s1 = decimalFormat.format(data.toFloat())
        return s1.toFloat()

    }

    override fun calculateHistogram() {
        totalWeight = 0f
        for (i in 0 until totalCount) {
            totalWeight += getWeightData(i)
        }
        if (totalWeight > 0) {
            // With a zero-width range every value falls in one place, so all the weight goes into
            // bucket 0.
            if (max - min == 0f) {
                buckets[0] = totalWeight
                for (i in 1 until buckets.size) {
                    buckets[i] = 0f
                }
            } else {
                // This is buckets per unit of value, not a width. With min 0 and max 5 it is 2000,
                // so 2.5 maps to bucket 5000. The value 5 maps to 10000 and is clamped to 9999,
                // and values below min clamp to 0.
                val bucketWidth = buckets.size / (max - min)
                for (i in 0 until totalCount) {
                    val bucketIndex = max(0, floor((getData(i) - min) * bucketWidth).toInt())
                    val bucketIndex2 = min(buckets.size - 1, bucketIndex)

                    buckets[bucketIndex2] += getWeightData(i)
                }
            }
        }
    }

    override fun getHistogramValue(percent: Float): Float {
        if (percent <= 0) {
            return min
        } else if (percent >= 1) {
            return max
        } else {
            // For example, with min 0, max 10, totalWeight 100 and percent 0.5, destTotal is 50.
            // If the running sum first passes 50 at bucket 4999 with 60, the result is 10 * (4999
            // + 0.5 * 50 / 60) / 10000, about 4.9994.
            val destTotal = percent * totalWeight
            var currentTotal = 0f
            for (i in buckets.indices) {
                currentTotal += buckets[i]
                if (currentTotal > destTotal) {
                    return min + (max - min) * (i + 0.5f * destTotal / currentTotal) / buckets.size
                }
            }
            return max
        }
    }


    fun mergeHistogram(from: RsFloatBufferHistogram) {
        val min = min(from.min, this.min)
        val max = max(from.max, this.max)
        // Buckets are added index by index, which is only meaningful when both histograms cover
        // exactly the same min and max.
        if (min == this.min && max == this.max) {
            for (i in from.buckets.indices) {
                this.buckets[i] += from.buckets[i]
            }
            this.totalWeight += from.totalWeight
        } else {
           TODO("different min or max merge Not yet implemented")
        }
    }
}
