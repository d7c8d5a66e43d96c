/*
 * Wraps one 3D slice-file record of a mesh. The constructor copies the record's labels and
 * cell-index bounds and turns those bounds into world-space corners. load reads the frame once and
 * builds one SliceData per time step. Each SliceData calls the frame's per-step reader while
 * building its texture, so every time step is read during load itself. load is meant to run once,
 * and isLoaded becomes true only when loadFrame returned a frame.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.SLCF3DData
import com.jalnevia.smvLib.data.SLCFFrame

class Slcf3DData(
    domain: Domain,
    val owner: Mesh,
    data: SLCF3DData,
) : BaseEntity(domain) {
    val longLabel = data.labels.longLabel
    val shortLabel = data.labels.shortLabel
    val unit = data.labels.unit

    val compressionType = data.compressionType
    val type = data.type
    val minXCellIdx = data.minXCellIdx
    val maxXCellIdx = data.maxXCellIdx
    val minYCellIdx = data.minYCellIdx
    val maxYCellIdx = data.maxYCellIdx
    val minZCellIdx = data.minZCellIdx
    val maxZCellIdx = data.maxZCellIdx
    var minValFDS = data.minValFDS
    var maxValFDS = data.maxValFDS

    val min: Vector3f
    val max: Vector3f

    var isLoaded = false

    var minVal = 0f
    var maxVal = 0f
    var frameDataCount = 0
    var timeList: List<Float> = emptyList()
    var frameBufferList: List<SliceData> = emptyList()

    private val loadFunc = data::loadFrame

    init {
        // 单个网格单元的尺寸
        val gridSize = (owner.max - owner.min).divide(owner.cellSizeX, owner.cellSizeY, owner.cellSizeZ)

        // A corner is the cell index times the cell size plus the mesh origin. For example, a mesh
        // spanning x 0 to 10 with 20 cells gives 0.5 per cell, so minXCellIdx 4 maps to 2.0 +
        // owner.min.x.
        min = Vector3f(
            (minXCellIdx * gridSize.x),
            (minYCellIdx * gridSize.y),
            (minZCellIdx * gridSize.z),
        ) + owner.min
        max = Vector3f(
            ((maxXCellIdx) * gridSize.x),
            ((maxYCellIdx) * gridSize.y),
            ((maxZCellIdx) * gridSize.z),
        ) + owner.min
    }

    fun load() {
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        // A null frame leaves minVal, maxVal, timeList and frameBufferList at their defaults, and
        // isLoaded stays false.
        loadFunc()?.let { frame: SLCFFrame ->
            minVal = frame.minValSmv
            maxVal = frame.maxValSmv
            timeList = frame.timeList
            // frameDataCount is set before each SliceData is built because the provider lambda
            // below reads it while the SliceData's texture is being set up.
            frameBufferList = frame.timeList.indices.map { step ->
                frameDataCount = frame.nSliceIjk
                // Sizes count cells inclusively, so indices 2 through 5 give a width of 4.
                SliceData(
                    width = maxXCellIdx - minXCellIdx + 1,
                    height = maxYCellIdx - minYCellIdx + 1,
                    depth = maxZCellIdx - minZCellIdx + 1,
                ) { buffer ->
                    val rsFloatBuffer = BufferUtils.createRSFloatBuffer(buffer, frameDataCount)
                    val floatBuffer = rsFloatBuffer.floatBuffer
                    if (frame.loadFrameFunc.invoke(step, floatBuffer)) {
                        rsFloatBuffer
                    } else {
                        TODO("load slice frame $step failed")
                    }
                }
            }
            isLoaded = true
        }
    }
}
