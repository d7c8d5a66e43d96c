@file:JvmName("ColorMapStructKt")

package com.jalnevia.result.domain.colormapmanage.colormap

/**
 * 统计分段
 */
fun calcSection(max: Float, min: Float, num: Int): List<Pair<Float, Float>> {
    val result: MutableList<Pair<Float, Float>> = mutableListOf()
    // For max 10, min 0, num 4: width 2.5, giving 0–2.5 … 7.5–10.
    val sectionRange = (max - min) / num
    var start = min
    var end = 0f
    for (i in 0..<num) {
        end = start + sectionRange
        if (i == num - 1) {
            // The last section ends exactly at max so float rounding cannot leave a gap; num 0
            // yields an empty list.
            result.add(Pair(start, max))
        } else {
            result.add(Pair(start, end))
        }
        start = end
    }
    return result
}
