@file:JvmName("ResultDataKt")

package com.jalnevia.io.export

import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * One instance shared by every caller; its buffers have zero capacity.
 */
private val defaultResultData = ResultData(
    0,
    FloatBuffer.allocate(0), IntBuffer.allocate(0),
    FloatArray(0),
    0.0f, true, 0, 0
)

fun getDefaultResultData():ResultData{
    return defaultResultData
}
