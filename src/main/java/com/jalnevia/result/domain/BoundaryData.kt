/*
 * Wraps one smvLib boundary record for a mesh, copying its labels, type and FDS value range at
 * construction and fetching frame data only when load() runs. load() is meant to run once: it
 * calls the record's loadFrames and marks the object loaded. If frames come back, it fills the SMV
 * range, frame size, time list and per-patch wrappers, and installs frameProvider. Until then
 * frameProvider throws. Each PatchData reads one patch's frames through its own loader into a
 * buffer sized to that patch's frame data count.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.RSFloatBuffer
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.BoundaryPatchData

class BoundaryData(domain: Domain, val owner: Mesh, data: com.jalnevia.smvLib.data.BoundaryData) : BaseEntity(domain) {
    val type = data.type

    val longLabel = data.labels.longLabel
    val shortLabel = data.labels.shortLabel
    val unit = data.labels.unit
    val minValFDS = data.minValFDS
    val maxValFDS = data.maxValFDS

    var isLoaded = false
        private set

    var isComplete = false
        private set

    //-----------------在load之后才有值------------------------------------------------
    var minValSMV = 0f
        private set

    var maxValSMV = 0f
        private set

    var frameDataCount = 0
        private set

    var timeList = emptyList<Float>()
        private set

    var patchDataList = emptyList<PatchData>()
        private set

    /**
     * The default throws, and it stays that way if loadFunc returns null, so callers should check
     * isComplete first.
     */
    var frameProvider: (Int, RSFloatBuffer?) -> RSFloatBuffer = { _, _ -> throw Exception("not loading") }
        private set

    private val loadFunc = data::loadFrames

    fun load() {
        // Checked only when JVM assertions are enabled.
        assert(isLoaded.not()) { "重复加载，该方法只被调用一次" }
        val loaded = loadFunc()
        // isLoaded is set even when loadFunc returns null; only isComplete shows that frames
        // actually arrived.
        isLoaded = true
        loaded?.let { frames ->
            isComplete = true
            minValSMV = frames.minValSMV
            maxValSMV = frames.maxValSMV
            frameDataCount = frames.frameDataSize
            patchDataList = frames.patchList.map { PatchData(it) }
            timeList = frames.timeList

            // For frame i, BufferUtils gets the caller's buffer (possibly null) and
            // frameDataCount, and the returned buffer's floatBuffer is filled by the record's
            // frame loader.
            frameProvider = { i, rsBuffer ->
                val buffer = BufferUtils.createRSFloatBuffer(
                    rsBuffer,
                    frameDataCount
                )
                if (frames.loadFrameFunc(i, buffer.floatBuffer)) {
                    buffer

                } else {
                    TODO("load boundary frame $i failed")
                }
            }
        }
    }

    /**
     * Describes one boundary patch: its direction, boundary type, cell index bounds on each axis
     * and blanked cells, plus a loader for that patch's frames alone.
     */
    class PatchData(data: BoundaryPatchData) {

        val dir = data.dir
        val boundaryType = data.boundaryType
        val minXCellIdx = data.pi1
        val maxXCellIdx = data.pi2
        val minYCellIdx = data.pj1
        val maxYCellIdx = data.pj2
        val minZCellIdx = data.pk1
        val maxZCellIdx = data.pk2
        val frameDataCount = data.frameDataSize
        val blankList = data.blankList
        private val loadPatchFrameFunc = data.loadPatchFrameFunc

        fun loadFrameData(iframe: Int, rsBuffer: RSFloatBuffer?): RSFloatBuffer {
            val buffer = BufferUtils.createRSFloatBuffer(
                rsBuffer,
                frameDataCount
            )
            if (loadPatchFrameFunc(iframe, buffer.floatBuffer)) {
                return buffer

            } else {
                TODO("load boundary patch frame $iframe failed")
            }
        }
    }

}
