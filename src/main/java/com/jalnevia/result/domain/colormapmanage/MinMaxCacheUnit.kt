/*
 * Holds one mesh/label entry: total is the FDS range and percent is the buffer range, and both are
 * replaced together. Type picks which range, raw or rounded, FdsQuantityMinMaxCache returns.
 */
package com.jalnevia.result.domain.colormapmanage

internal class MinMaxCacheUnit {
    var totalMinMax: Pair<Float, Float>? = null
        private set
    var percentMinMax: Pair<Float, Float>? = null
        private set


    fun setMinMax(
        totalMinMax: Pair<Float, Float>?,
        percentMinMax: Pair<Float, Float>?
    ) {
        this.totalMinMax = totalMinMax
        this.percentMinMax = percentMinMax
    }

    enum class Type {
        TotalMinMax,
        TotalRoundMinMax,
        PercentMinMax,
        PercentRoundMinMax
    }
}
