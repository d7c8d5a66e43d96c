/*
 * Pairs SMV value ranges with a callback that fills a FloatBuffer.
 */
package com.jalnevia.smvLib.data

import java.nio.FloatBuffer

data class PlotFrameData(
    val minValSMV: List<Float>,
    val maxValSMV: List<Float>,
    val loadFrameFunc: (Int, FloatBuffer) -> Boolean
)
