/*
 * Holds the outcome of a simulation run (frame timing, navigation data, per-person results, block
 * metadata, person info and elevator info) and moves it to and from a keyed element form through
 * ISerializer. serializer writes each field under its own name, and deserializer reads the same
 * keys back. Scalars fall back to their current values when a key is absent, while lists are
 * refilled from the reader. totalFrameCount is the only derived field, and it depends on
 * totalSimTime and simTimeInterval having been read first.
 */
package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlin.math.floor

class SimulationResult : ISerializer {
    /**
     * 每一帧对应的时间间隔，默认0.1s
     */
    var simTimeInterval = 0.1

    /**
     * 总的模拟时间
     */
    var totalSimTime = 3600.0 // 总模拟时间

    /**
     * 总的帧数
     */
    var totalFrameCount = -1

    /**
     * 导航信息
     */
    var nav: Nav = Nav()

    /**
     * 最长连续慢行时间
     */
    var tSlowMaxContinuous = 0f

    /**
     * 每个人的结果
     */
    var peopleResult: MutableList<PeopleResult> = ArrayList()

    /**
     * 分块信息
     */
    var zxfrMetaInfo: MutableList<BlockMetaInfo> = ArrayList()

    /**
     * 人员信息
     */
    var peopleInfo: MutableList<PeopleInfo> = ArrayList()

    /**
     * 电梯信息(可以为空)
     */
    var elevatorInfo: MutableList<ElevatorInfo> = ArrayList()

    override fun serializer(exporter: IExporter): ElementWriter {
        val elementWriter = exporter.getWriter(this)
        elementWriter.write("simTimeInterval", simTimeInterval)
        elementWriter.write("totalSimTime", totalSimTime)
        elementWriter.write("tSlowMaxContinuous", tSlowMaxContinuous)
        elementWriter.writeList("peopleResult", peopleResult)
        elementWriter.write("totalFrameCount", totalFrameCount)
        elementWriter.writeList("zxfrMetaInfo", zxfrMetaInfo)
        elementWriter.writeList("peopleInfo", peopleInfo)
        elementWriter.writeList("elevatorInfo", elevatorInfo)
        elementWriter.write("nav", nav)
        return elementWriter
    }

    override fun deserializer(reader: ElementReader) {
        // Each read passes the current value as the default, so a missing key keeps what the
        // object already holds.
        simTimeInterval = reader.read("simTimeInterval", simTimeInterval)
        totalSimTime = reader.read("totalSimTime", totalSimTime)
        tSlowMaxContinuous = reader.read("tSlowMaxContinuous", tSlowMaxContinuous)
        nav = reader.read("nav", nav)
        // Clearing before addAll makes repeated deserialization into the same instance replace the
        // list rather than append duplicates.
        peopleResult.clear()
        peopleResult.addAll(reader.readSerializerList("peopleResult") {
            PeopleResult()
        })
        // A missing key and a stored -1 are treated alike: the count is recomputed as
        // floor(totalSimTime / simTimeInterval), e.g. 10.0 / 0.5 gives 20 frames.
        val tempTotalFrameCount = reader.read("totalFrameCount", -1)
        if(tempTotalFrameCount == -1){
            totalFrameCount = floor(totalSimTime/simTimeInterval).toInt()
        } else {
            totalFrameCount = tempTotalFrameCount
        }
        zxfrMetaInfo.clear()
        zxfrMetaInfo.addAll(reader.readSerializerList("zxfrMetaInfo") {
            // The factory supplies one placeholder instance per list element, with zero ids and an
            // empty list.
            BlockMetaInfo(0L, 0L, 0L, 0L, emptyList())
        })
        peopleInfo.clear()
        peopleInfo.addAll(reader.readSerializerList("peopleInfo") {
            PeopleInfo()
        })
        elevatorInfo.clear()
        elevatorInfo.addAll(reader.readSerializerList("elevatorInfo") {
            ElevatorInfo()
        })
    }
}
