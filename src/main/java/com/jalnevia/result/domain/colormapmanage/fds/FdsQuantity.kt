package com.jalnevia.result.domain.colormapmanage.fds

import com.jalnevia.result.app.ui.fdspremier.DataRange
import com.jalnevia.result.domain.Domain

class FdsQuantity(
    domain: Domain,
    name: String,
    label: String,
) : ColorBar(domain, name, label) {

    /**
     * Selects which stored min/max pair minValue and maxValue report; the default reads the
     * rounded percentile bounds.
     */
    var dataRangeIndex by Observable(DataRange.PercentileRounded)

    /**
     * Every bound starts at a small non-zero span of ±0.01 so min stays below max before real data
     * sets them.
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

    /**
     * Only the custom range may be edited; every other mode shows computed bounds.
     */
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
            // Writes made outside Custom mode are dropped silently, so the computed bounds cannot
            // be overwritten through minValue.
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
            // Same as minValue: only the custom maximum is writable.
            if(dataRangeIndex == DataRange.Custom) maxValueByCustom = value
        }


}
