/*
 * Wraps one vector slice of a mesh: fields copy the source slice's labels, cell range and
 * direction, and a component slice is built for each u, v or w entry found in comps. load() must
 * run once; it reads the frames, sets the value bounds, builds lazily loaded per-frame data, and
 * then loads the components.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.SLCFData
import com.jalnevia.smvLib.data.SliceDir
import com.jalnevia.smvLib.data.SliceVecComp
import java.text.DecimalFormat

/**
 * @param owner 切片对应的网格
 * @param comps  u、v、w分量对应的切片
 */
class VectorSliceData(domain: Domain, val owner: Mesh, data: SLCFData, comps: Array<SLCFData>) :
    BaseEntity(domain) {
    val longLabel = data.labels.longLabel
    val shortLabel = data.labels.shortLabel
    val unit = data.labels.unit

    val compressionType = data.compressionType

    // 切片类型，矢量 or 标量
    val type = data.type

    // 切片范围cell索引
    val minXCellIdx = data.minXCellIdx
    val maxXCellIdx = data.maxXCellIdx
    val minYCellIdx = data.minYCellIdx
    val maxYCellIdx = data.maxYCellIdx
    val minZCellIdx = data.minZCellIdx
    val maxZCellIdx = data.maxZCellIdx

    // 切片方向
    val dir = data.dir

    // SMV计算的最大值最小值
    var minValFDS = data.minValFDS
    var maxValFDS = data.maxValFDS

    // u、v、w切片数据
    val uComp: VectorCompSlice?
    val vComp: VectorCompSlice?
    val wComp: VectorCompSlice?

    var isLoaded = false
    var isComplete = false

    var minVal = 0f
    var maxVal = 0f

    // 每帧数据量
    var frameDataCount = 0
    var timeList: List<Float> = emptyList()
    var frameBufferList: List<SliceData> = emptyList()

    /**
     * Holds a bound reference to the source's loadFrame, so load() can read frames without keeping
     * the source object as a field.
     */
    private val loadFunc = data::loadFrame

    /**
     * Each component is matched by its vecComp, and a missing match stays null; the assert
     * requires at least one of the three to exist.
     */
    init {
        uComp = comps.find { it.vecComp == SliceVecComp.U_VEL }?.let {
            VectorCompSlice(this, it)
        }
        vComp = comps.find { it.vecComp == SliceVecComp.V_VEL }?.let {
            VectorCompSlice(this, it)
        }
        wComp = comps.find { it.vecComp == SliceVecComp.W_VEL }?.let {
            VectorCompSlice(this, it)
        }
        assert(uComp != null || vComp != null || wComp != null) {
            "eeror:向量切片的子项为空"
        }
    }

    fun load() {
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        val slcfFrame = loadFunc()
        isLoaded = true
        // A null frame result leaves the bounds, time list and buffers at their defaults, and the
        // slice stays incomplete.
        if (slcfFrame != null) {
            minVal = slcfFrame.minValSmv
            maxVal = slcfFrame.maxValSmv
            timeList = slcfFrame.timeList
            // 加载帧数据
            frameBufferList = slcfFrame.timeList.indices.map {
                val frameIndex = it
                frameDataCount = slcfFrame.nSliceIjk
                SliceData(
                    maxXCellIdx + 1 - minXCellIdx,
                    maxYCellIdx + 1 - minYCellIdx,
                    maxZCellIdx + 1 - minZCellIdx
                ) {
                    // The buffer is sized by frameDataCount, which is set from nSliceIjk before
                    // this loader runs.
                    val rsFloatBuffer = BufferUtils.createRSFloatBuffer(it, frameDataCount)
                    if (slcfFrame.loadFrameFunc(
                            frameIndex,
                            rsFloatBuffer.floatBuffer
                        )
                    ) {
                        rsFloatBuffer
                    } else {
                        TODO("load slice frame $frameIndex failed")
                    }
                }
            }
            // 每个分量都要加载，不能短路
            isComplete = (uComp?.let { it.load();return@let it.isComplete } ?: true) and
                    (vComp?.let { it.load();return@let it.isComplete } ?: true) and
                    (wComp?.let { it.load();return@let it.isComplete } ?: true)
        }
    }

    /**
     * 获取切片值
     */
    fun getSliceValue(): Float {
        // Adds the fraction minCellIdx / cellSize of the mesh extent to the mesh minimum, e.g.
        // min.x 0, max.x 10, index 3 and cellSizeX 10 give 3.
        return when (dir) {
            SliceDir.XDIR -> owner.min.x + (owner.max.x - owner.min.x) * (minXCellIdx.toFloat() / owner.cellSizeX)
            SliceDir.YDIR -> owner.min.y + (owner.max.y - owner.min.y) * (minYCellIdx.toFloat() / owner.cellSizeY)
            SliceDir.ZDIR -> owner.min.z + (owner.max.z - owner.min.z) * (minZCellIdx.toFloat() / owner.cellSizeZ)
        }
    }


    /**
     * Joins the direction label and the owner mesh name with a colon.
     */
    fun getBarName(): String {
        return "${getDirString()}:${owner.name}"
    }


    fun getDirString(): String {
        val sliceValue = getSliceValue()
        // Fixes exactly three fraction digits, so 3 formats as "3.000".
        val decimalFormat = DecimalFormat()
        decimalFormat.maximumFractionDigits = 3
        decimalFormat.minimumFractionDigits = 3
        return when (dir) {
            SliceDir.XDIR -> "x = ${decimalFormat.format(sliceValue)}"
            SliceDir.YDIR -> "y = ${decimalFormat.format(sliceValue)}"
            SliceDir.ZDIR -> "z = ${decimalFormat.format(sliceValue)}"
        }
    }
}
