/*
 * Wraps one mesh's Smoke3DData and turns it into per-time-step frame objects. Label, unit and type
 * values are copied from the data when the object is built. Pixel data is read only when load()
 * runs. A successful load fills the cell bounds, maxVal, uncompressedCount and timeList, then
 * builds one SmokeData per time step. Each SmokeData receives a callback that decompresses its own
 * step into a byte buffer.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.Smoke3DData
import java.nio.ByteBuffer

class SmokeHeader(domain: Domain, val owner: Mesh, val data: Smoke3DData) : BaseEntity(domain) {

    val longLabel = data.flowLabels.longLabel
    val shortLabel = data.flowLabels.shortLabel
    val unit = data.flowLabels.unit
    val compressionType = data.compressionType
    val type = data.type
    /**
     * The read is wrapped in a lambda so nothing is read from the file until load() calls it.
     */
    private val loadFunc = { data.loadFrame() }
    var isLoaded = false
    var minXCellIdx = 0
    var maxXCellIdx = 0
    var minYCellIdx = 0
    var maxYCellIdx = 0
    var minZCellIdx = 0
    var maxZCellIdx = 0

    var maxVal = 0.0f
    var uncompressedCount = 0
    var timeList = listOf<Float>()


    //一个smoke数据对应多帧，不同帧的xyz数目一致
    var frameBufferList: List<SmokeData> = emptyList()

    /**
     * If loadFrame returns null, no field is set and isLoaded stays false, so a later call may try
     * again.
     */
    fun load() {
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        val frame = loadFunc()//该函数可能会返回null
        if (frame != null) {
            minXCellIdx = frame.minXCellIdx
            maxXCellIdx = frame.maxXCellIdx
            minYCellIdx = frame.minYCellIdx
            maxYCellIdx = frame.maxYCellIdx
            minZCellIdx = frame.minZCellIdx
            maxZCellIdx = frame.maxZCellIdx

            maxVal = frame.maxVal
            uncompressedCount = frame.uncompressedCount
            timeList = frame.timeList
            frameBufferList = frame.timeList.indices.map { frameIdx ->
                val xCellCount = maxXCellIdx - minXCellIdx + 1
                val yCellCount = maxYCellIdx - minYCellIdx + 1
                val zCellCount = maxZCellIdx - minZCellIdx + 1
                SmokeData(xCellCount, yCellCount, zCellCount) { byteBuffer: ByteBuffer? ->
                    val buffer = BufferUtils.createByteBuffer(byteBuffer, frame.uncompressedCount)
                    // The callback captures frameIdx, so each SmokeData only decompresses its own
                    // time step into a buffer of uncompressedCount bytes.
                    if (frame.uncompressedFunc(frameIdx, buffer)) buffer
                    else TODO("load smoke frame $frameIdx failed")
                }
            }
            isLoaded = true
        }
    }


}
