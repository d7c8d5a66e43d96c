/*
 * Groups the SMV value range, frame data size, patch list and time list with a callback that takes
 * an Int time and a FloatBuffer and returns a Boolean.
 */
package com.jalnevia.smvLib.data

import java.nio.FloatBuffer

data class BoundaryFrameData(
    val minValSMV:Float,
    val maxValSMV:Float,
    val frameDataSize:Int,
    val patchList:List<BoundaryPatchData>,
    val timeList:List<Float>,
    val loadFrameFunc:(time:Int, buffer: FloatBuffer)->Boolean
)
