/*
 * Wraps one planar slice-file record of a mesh. load reads the frame once, stores its value range
 * and time list, and builds one SliceData per time step, whose texture pulls that step's values
 * during construction. The position of the plane is derived from the lowest cell index on the axis
 * named by dir. That position feeds the slice-equality check and the dirString and barName labels
 * shown for the slice.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.SLCFData
import com.jalnevia.smvLib.data.SLCFFrame
import com.jalnevia.smvLib.data.SliceDir
import java.text.DecimalFormat

class SlcfData(
    domain: Domain,
    val owner: Mesh,
    data: SLCFData,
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
    val dir = data.dir
    var minValFDS = data.minValFDS
    var maxValFDS = data.maxValFDS

    var isLoaded = false

    var minVal = 0f
    var maxVal = 0f
    var frameDataCount = 0
    var timeList: List<Float> = emptyList()
    var frameBufferList: List<SliceData> = emptyList()

    private val loadFunc = data::loadFrame

    fun load() {
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        // A null frame leaves the value range, time list and buffers at their defaults, and
        // isLoaded stays false.
        loadFunc()?.let { frame: SLCFFrame ->
            minVal = frame.minValSmv
            maxVal = frame.maxValSmv
            timeList = frame.timeList
            // frameDataCount must be set before SliceData is constructed, since the provider
            // lambda reads it immediately to size the buffer.
            frameBufferList = frame.timeList.indices.map { step ->
                frameDataCount = frame.nSliceIjk
                // Sizes count cells inclusively; one of the three sizes is presumably 1 for a
                // plane, e.g. minZCellIdx equal to maxZCellIdx.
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

    /**
     * 判断两个切片是否方向相同且位于同一位置
     */
    fun slcfBoundEqule(slcf: SlcfData): Boolean {
        // The check compares the derived world coordinate rather than the owning mesh, so slices
        // from different meshes lying on the same plane along the same axis count as equal; the
        // float values are compared exactly.
        if (dir == slcf.dir && slcf.slcfValue == slcfValue) {
            return true
        }
        return false
    }

    /**
     * 切片在其方向轴上的坐标值
     */
    private val slcfValue: Float
        get() {
            val value = when (dir) {
                // The position is the cell index as a fraction of the cell count, scaled by the
                // mesh extent. For example, minXCellIdx 10 in a mesh of 20 cells spanning x 0 to 4
                // gives 10/20*4+0 = 2.0.
                SliceDir.XDIR -> (minXCellIdx / owner.cellSizeX.toFloat()) * (owner.max.x - owner.min.x) + owner.min.x
                SliceDir.YDIR -> (minYCellIdx / owner.cellSizeY.toFloat()) * (owner.max.y - owner.min.y) + owner.min.y
                SliceDir.ZDIR -> (minZCellIdx / owner.cellSizeZ.toFloat()) * (owner.max.z - owner.min.z) + owner.min.z
            }
            return value
        }

    /**
     * slcf bar的name属性
     */
    val barName: String
        get() = "$dirString:${owner.name}"

    /**
     * 方向与坐标值组成的字符串，如 x = 1.000
     */
    val dirString: String
        get() {
            val value = slcfValue
            // DecimalFormat() takes the default locale's pattern and symbols, so the separators
            // follow that locale; fixing three digits makes 2.0 print as 2.000.
            val result = DecimalFormat().apply {
                maximumFractionDigits = 3
                minimumFractionDigits = 3
            }
            // A value of 2.0 on an X slice yields "x = 2.000", and barName appends a colon and the
            // mesh name to it.
            return when (dir) {
                SliceDir.XDIR -> "x = ${result.format(value)}"
                SliceDir.YDIR -> "y = ${result.format(value)}"
                SliceDir.ZDIR -> "z = ${result.format(value)}"
            }
        }
}
