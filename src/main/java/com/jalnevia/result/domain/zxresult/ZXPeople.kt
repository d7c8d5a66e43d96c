/*
 * Reads a simulation result's per-frame people data from protobuf-encoded blocks in a file, using
 * each block's byte offset, size and frame range from the result metadata. Construction builds a
 * sorted time table from all blocks and indexes people info by id. zxfrRaf must be assigned before
 * any block is read. getPerFrameData decodes and caches a whole block on a miss, while
 * readAllPeopleData streams every block to a callback without caching.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.common.result.BlockData
import com.jalnevia.common.result.BlockMetaInfo
import com.jalnevia.common.result.PeopleData
import com.jalnevia.common.result.PeopleInfo
import com.jalnevia.common.result.PerFrameData
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.i18n.I18NUtil

import java.io.RandomAccessFile

import kotlinx.serialization.protobuf.ProtoBuf

class ZXPeople(domain: Domain, sResult: SimulationResult) : BaseEntity(domain) {
    val simTimeInterval: Float = sResult.simTimeInterval.toFloat()
    val totalSimTime: Float = sResult.totalSimTime.toFloat()
    val totalSimFrameSize: Int = sResult.totalFrameCount
    val zxfrMetaInfo: List<BlockMetaInfo> = sResult.zxfrMetaInfo
    val peopleInfoMap: MutableMap<Long, PeopleInfo> = mutableMapOf()
    /**
     * Every block's simTimeList is joined and sorted ascending, so a frame index maps to its time;
     * e.g. blocks with [0.0, 0.5] and [1.0] give [0.0, 0.5, 1.0].
     */
    val timeList: List<Float> = mutableListOf<Float>().apply {
        zxfrMetaInfo.forEach {
            addAll(it.simTimeList)
        }
    }.sorted()

    /**
     * Indices outside the list fall back to totalSimTime; with the list above and a total of 1.5,
     * frame 2 gives 1.0 and frame 3 gives 1.5.
     */
    fun getFrameTime(frameIdx: Int): Float {
        return if (frameIdx in timeList.indices) {
            timeList[frameIdx]
        } else {
            totalSimTime
        }
    }

    init {
        peopleInfoMap.clear()
        // A repeated id keeps the last entry.
        sResult.peopleInfo.forEach {
            peopleInfoMap[it.id] = it
        }
        println("create ZXPeople")
    }

    /**
     * Must be set before readBlock, getPerFrameData or readAllPeopleData run, since reading an
     * unset lateinit property throws.
     */
    lateinit var zxfrRaf: RandomAccessFile
    /**
     * Keyed by absolute frame number and filled a whole block at a time; this class never removes
     * entries.
     */
    val perFrameDataCache: MutableMap<Int, PerFrameData> = mutableMapOf()

    /**
     * Seeks to the block's offset, reads size bytes and decodes them as BlockData; a decode
     * failure logs the frame range and returns null.
     */
    private fun readBlock(metaInfo: BlockMetaInfo): BlockData? {
        zxfrRaf.seek(metaInfo.startIndex)
        val bytes = ByteArray(metaInfo.size.toInt())
        zxfrRaf.read(bytes, 0, bytes.size)
        return try {
            ProtoBuf.decodeFromByteArray(BlockData.serializer(), bytes)
        } catch (e: Exception) {
            println("[${metaInfo.startFrame}, ${metaInfo.endFrame}] 文件可能损坏")
            null
        }
    }

    fun getPerFrameData(frame: Int): PerFrameData? {
        if (frame !in perFrameDataCache) {
            // Frame ranges are inclusive at both ends, the first matching block wins, and a frame
            // outside every block returns null.
            val meta = zxfrMetaInfo.firstOrNull { frame in it.startFrame..it.endFrame } ?: return null
            val data = readBlock(meta) ?: return null
            // Caches every frame of the block, e.g. a block starting at 100 with 50 entries fills
            // frames 100 through 149.
            data.datas.forEachIndexed { index, pfd ->
                perFrameDataCache[meta.startFrame.toInt() + index] = pfd
            }
        }
        return perFrameDataCache[frame]!!
    }

    fun readAllPeopleData(block: (PeopleData, Int) -> Unit) {
        // Undecodable blocks are skipped; the callback's frame is startFrame plus the entry's
        // position in its block.
        for (blockIndex in zxfrMetaInfo.indices) {
            var data: BlockData?
            zxfrMetaInfo[blockIndex].apply {
                data = readBlock(this)
                if (data != null) {
                    data!!.datas.forEachIndexed { frameIndex, perFrameData ->
                        perFrameData.peopleResult.forEach {
                            block(it, startFrame.toInt() + frameIndex)
                        }
                    }
                }
            }
        }
    }

    fun getPeopleDataAtFrame(peopleIdx: Int, frame: Int): PeopleData? {
        println("id= $peopleIdx")
        val perFrameData: PerFrameData? = getPerFrameData(frame)
        if (perFrameData != null && perFrameData.peopleResult.size == 2) {
            if (peopleIdx == 2) {
                println("??")
            }
        }
        // peopleIdx is a position in peopleResult, not a people id; a missing frame or an index
        // past the list gives null.
        return perFrameData?.peopleResult?.getOrNull(peopleIdx)
    }

    fun getPeopleInfoById(id: Long): PeopleInfo {
        // An id absent from the people info makes the not-null assertion throw.
        return peopleInfoMap[id]!!
    }

    enum class Type {
        Velocity,
        ExitTime,
        NormalVelocity,
        Congestion,
        Usage,
        SocialDistance,
        SocialLinkage,
        SocialUsage,
        Density,
        LevelOfService;

        /**
         * Labels are read from I18NUtil.currentSetting at call time, so they follow the active
         * language.
         */
        override fun toString(): String {
            return when (this) {
                Velocity -> I18NUtil.currentSetting.speed
                NormalVelocity -> I18NUtil.currentSetting.normalizedSpeed
                ExitTime -> I18NUtil.currentSetting.timeToExit
                Congestion -> I18NUtil.currentSetting.congestion
                Usage -> I18NUtil.currentSetting.usage
                SocialDistance -> I18NUtil.currentSetting.socialDistance
                SocialLinkage -> I18NUtil.currentSetting.socialLinkage
                SocialUsage -> I18NUtil.currentSetting.socialUsage
                Density -> I18NUtil.currentSetting.density
                LevelOfService -> I18NUtil.currentSetting.serviceLevel
            }
        }

        /**
         * Speed, exit time and usage types map to Influence, social types to SocialInfluence, and
         * density and level of service to Density.
         */
        fun defaultCalculateType(): ContourProperty.CalculateType {
            return when (this) {
                Velocity -> ContourProperty.CalculateType.Influence
                ExitTime -> ContourProperty.CalculateType.Influence
                NormalVelocity -> ContourProperty.CalculateType.Influence
                Congestion -> ContourProperty.CalculateType.Influence
                Usage -> ContourProperty.CalculateType.Influence
                SocialDistance -> ContourProperty.CalculateType.SocialInfluence
                SocialLinkage -> ContourProperty.CalculateType.SocialInfluence
                SocialUsage -> ContourProperty.CalculateType.SocialInfluence
                Density -> ContourProperty.CalculateType.Density
                LevelOfService -> ContourProperty.CalculateType.Density
            }
        }
    }
}
