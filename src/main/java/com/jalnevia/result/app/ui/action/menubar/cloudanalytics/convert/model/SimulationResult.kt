/*
 * Holds one simulation's results: the time step, total time, frame count, navigation data, a float
 * limit value and lists of block meta info, people and elevator entries. The class can be encoded
 * in two ways: through kotlinx protobuf field numbers, and through the project's ISerializer pair.
 * In that pair, serializer writes each field by name, and deserializer reads the same names back
 * into this instance. The names used in both methods must match.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber
import kotlin.math.floor

@Serializable
class SimulationResult : ISerializer{
    @ProtoNumber(1)
    var simTimeInterval: Double = 0.1;
    @ProtoNumber(2)
    var totalSimTime: Double = 3600.0

    @ProtoNumber(3)
    var totalFrameCount: Int = -1

    @ProtoNumber(4)
    var nav: Nav = Nav()

    @ProtoNumber(5)
    var tSlowMaxContinuous: Float = 0.0f

    @ProtoNumber(6)
    var zxfrMetaInfo: MutableList<BlockMetaInfo> = mutableListOf()

    @ProtoNumber(7)
    var peopleInfo: MutableList<PeopleInfo> = mutableListOf()

    @ProtoNumber(8)
    var elevatorInfo: MutableList<ElevatorInfo> = mutableListOf()

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("simTimeInterval", simTimeInterval)
        writer.write("totalSimTime", totalSimTime)
        writer.write("tSlowMaxContinuous", tSlowMaxContinuous)
        writer.write("totalFrameCount", totalFrameCount)
        writer.writeList("zxfrMetaInfo", zxfrMetaInfo)
        writer.writeList("peopleInfo", peopleInfo)
        writer.writeList("elevatorInfo", elevatorInfo)
        writer.write("nav", nav)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Each read result is cast to Number before conversion, so a non-numeric value throws
        // ClassCastException.
        simTimeInterval = (reader.read("simTimeInterval", simTimeInterval) as Number).toDouble()
        totalSimTime = (reader.read("totalSimTime", totalSimTime) as Number).toDouble()
        tSlowMaxContinuous = (reader.read("tSlowMaxContinuous", tSlowMaxContinuous) as Number).toFloat()

        // The return value is not assigned, so nav keeps its current instance.
        reader.readSerializer("nav", nav)

        // A missing frame count is derived from the total time and the step interval
        var fixTotalFrameCount = (reader.read("totalFrameCount", -1) as Number).toInt()
        // This uses simTimeInterval and totalSimTime, so they must be read before this line. For
        // example, 10.0 / 0.3 floors to 33. A zero interval gives Infinity, which toInt turns into
        // Int.MAX_VALUE.
        if (fixTotalFrameCount == -1) fixTotalFrameCount = floor(totalSimTime / simTimeInterval).toInt()
        totalFrameCount = fixTotalFrameCount

        // Clearing first makes a repeated deserialize replace the list contents instead of
        // appending to them.
        zxfrMetaInfo.clear()
        // The lambda supplies a blank element for each stored entry.
        zxfrMetaInfo.addAll(reader.readSerializerList("zxfrMetaInfo") { BlockMetaInfo(0L, 0L, 0L, 0L, emptyList()) })

        peopleInfo.clear()
        peopleInfo.addAll(reader.readSerializerList("peopleInfo") { PeopleInfo() })

        elevatorInfo.clear()
        elevatorInfo.addAll(reader.readSerializerList("elevatorInfo") { ElevatorInfo() })
    }
}
