/*
 * Holds a smoke frame's cell-index bounds on each axis, its maximum value and time list, plus an
 * (Int, ByteBuffer) callback that returns a Boolean.
 */
package com.jalnevia.smvLib.data

import java.nio.ByteBuffer

data class Smoke3DFrame(
    val minXCellIdx: Int,
    val maxXCellIdx: Int,
    val minYCellIdx: Int,
    val maxYCellIdx: Int,
    val minZCellIdx: Int,
    val maxZCellIdx: Int,
    val maxVal: Float,
    val timeList: List<Float>,
    val uncompressedCount: Int,
    val uncompressedFunc: (Int, ByteBuffer) -> Boolean
)
