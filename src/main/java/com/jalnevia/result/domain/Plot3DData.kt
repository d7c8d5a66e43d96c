/*
 * Builds per-frame Plot3D channel ranges from input frames sorted by time, then on one load call
 * fetches every frame through stored loader functions and attaches per-channel buffer providers.
 * The constructor fills timeList, plot3DFrames and loadFuncList in the same sorted order, so index
 * idx names the same frame in all three, and load depends on that.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.RSFloatBuffer
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.PlotFrameData

// Plot3D数据
class Plot3DData(
    domain: Domain,
    val owner: Mesh,
    private var dataList: Array<com.jalnevia.smvLib.data.Plot3DData>,  // 输入的初始数据
) : BaseEntity(domain) {
    val timeList: List<Float>  // 时间列表
    var isLoaded: Boolean = false  // 是否加载
    var isComplete: Boolean = false  // 是否完成
    val plot3DFrames: List<Plot3DFrameData>  // 所有帧的数据

    // 保存交由外部加载帧结果的函数指针
    private var loadFuncList: List<() -> PlotFrameData?> = mutableListOf()

    init {
        val timeList = mutableListOf<Float>()
        val loadFuncList: MutableList<() -> PlotFrameData?> = mutableListOf()
        // Sorting first keeps timeList ascending, e.g. input times 2.0, 1.0 give timeList [1.0,
        // 2.0] with frames in that order.
        plot3DFrames = this.dataList.sortedBy { it.time }.map { frame ->
            val classDataList = frame.labels.mapIndexed { i, label ->  // 将帧数据的每一条记录转为Plot3DClassData
                Plot3DClassData(
                    label,
                    frame.minValFDS[i].toFloat(),
                    frame.maxValFDS[i].toFloat()
                )
            }
            Plot3DFrameData(classDataList).also {
                timeList.add(frame.time)  // 保存时间
                loadFuncList.add(frame::loadFrames)  // 保存加载帧函数
            }
        }
        this.timeList = timeList
        this.loadFuncList = loadFuncList
    }

    // 加载帧数据，只被调用一次
    fun load() {
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        val frameList = loadFuncList.mapNotNull { it() }
        isLoaded = true
        // If any loader returns null, mapNotNull shortens frameList, the sizes differ and no frame
        // gets SMV ranges or providers, yet isLoaded stays true.
        if (frameList.size == timeList.size) {  // 数据不完整时直接跳过
            isComplete = true
            frameList.forEachIndexed { idx, frame ->
                plot3DFrames[idx].classDataList.forEachIndexed { index, data ->
                    data.minValSMV = frame.minValSMV[index].toFloat()
                    data.maxValSMV = frame.maxValSMV[index].toFloat()
                }

                // One value per grid node, e.g. a 10x10x5-cell mesh gives 11*11*6 = 726 floats per
                // channel.
                val onceDataNum = (owner.cellSizeX + 1) * (owner.cellSizeY + 1) * (owner.cellSizeZ + 1)
                val plotFrame = plot3DFrames[idx]

                // Providers run only when invoked, passing the caller's buffer to
                // createRSFloatBuffer and filling channel i of this frame.
                plotFrame.dataProviderArray = plotFrame.classDataList.mapIndexed { i, data ->
                    { reusedBuffer: RSFloatBuffer? ->
                        val buffer = BufferUtils.createRSFloatBuffer(reusedBuffer, onceDataNum)
                        if (!frame.loadFrameFunc(i, buffer.floatBuffer)) {
                            TODO("load plot3d frame $idx idx $i ${data.longLabel} failed")
                        }
                        buffer
                    }
                }
            }
        }
    }
}
