/*
 * Loads one component of a vector slice from SLCFData and exposes each time step as a SliceData.
 * The grid size comes from the owning VectorSliceData rather than from the file.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.smvLib.data.SLCFData

class VectorCompSlice(val owner: VectorSliceData, data: SLCFData) {
    val compressionType = data.compressionType
    val type = data.type
    /**
     * These are copied from the file header and are kept separate from minVal and maxVal, which
     * load() sets from the frame.
     */
    var minValFDS = data.minValFDS
    var maxValFDS = data.maxValFDS
    var isLoaded = false
    var isComplete = false
    private val loadFunc = { data.loadFrame() }

    var minVal = 0.0f
    var maxVal = 0.0f
    var frameDataCount = 0

    var frameBufferList: List<SliceData> = emptyList()

    /**
     * isLoaded is set before the null check. A null frame therefore still counts as loaded but
     * leaves isComplete false and the buffer list empty.
     */
    fun load() {
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        val frame = loadFunc()
        isLoaded = true
        if (frame != null) {
            minVal = frame.minValSmv
            maxVal = frame.maxValSmv
            frameBufferList = frame.timeList.indices.map { frameIdx ->
                val xVertexCount = owner.maxXCellIdx - owner.minXCellIdx + 1
                val yVertexCount = owner.maxYCellIdx - owner.minYCellIdx + 1
                val zVertexCount = owner.maxZCellIdx - owner.minZCellIdx + 1
                // This is reassigned on each step with the same nSliceIjk, and it stays 0 when
                // timeList is empty.
                frameDataCount = frame.nSliceIjk
                SliceData(xVertexCount, yVertexCount, zVertexCount) {
                    val rsFloatBuffer = BufferUtils.createRSFloatBuffer(it, frameDataCount)
                    val buffer = rsFloatBuffer.floatBuffer
                    // The float view is filled, but the wrapping RS buffer is what the callback
                    // returns.
                    if (frame.loadFrameFunc(frameIdx, buffer)) rsFloatBuffer
                    else TODO("load slice frame $frameIdx failed")
                }
            }
            isComplete = true
        }
    }
}
