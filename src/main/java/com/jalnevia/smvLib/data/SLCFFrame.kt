package com.jalnevia.smvLib.data

import java.nio.FloatBuffer

/**
 * Represent a slice file data.
 *
 * @param minVal Min slice file value in one specific frame.
 * @param maxVal Max slice file value in one specific frame.
 * @param minValSmv Min slice file value given in smv file.
 * @param maxValSmv Max slice file value given in smv file.
 * @param nSliceIjk nx*ny*nz.
 * @param timeList Time point of each frame.
 * @param loadFrameFunc accept frame index and a FloatBuffer.
 * Get the flow values for that frame and put it into the buffer. Return true if success.
 */
data class SLCFFrame(
    val minVal: Float,
    val maxVal: Float,
    val minValSmv: Float,
    val maxValSmv: Float,
    val nSliceIjk: Int,
    val timeList: List<Float>,
    val loadFrameFunc: (frameIndex: Int, FloatBuffer) -> Boolean
)
