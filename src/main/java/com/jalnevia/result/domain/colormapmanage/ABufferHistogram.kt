/*
 * Base for number-buffer histograms: calculate first, then query the value at a fraction such as
 * 0.01.
 */
package com.jalnevia.result.domain.colormapmanage

internal abstract class ABufferHistogram<T : Number> {
    abstract fun calculateHistogram()
    abstract fun getHistogramValue(percent: Float): T
}
