/*
 * Describes one block in two encodings: protobuf through the field numbers, and the library's
 * ISerializer through named keys. serializer writes the five fields under their names and
 * deserializer reads them back under the same names, so a key renamed in one method must be
 * renamed in the other.
 */
package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Where a block of the frame file lies: its frames, its byte offset and length, and the
 * simulation time of each of its frames.
 */
@Serializable
class BlockMetaInfo(
    @ProtoNumber(1) var startFrame: Long,
    @ProtoNumber(2) var endFrame: Long,
    @ProtoNumber(3) var startIndex: Long,
    @ProtoNumber(4) var size: Long,
    @ProtoNumber(5) var simTimeList: List<Float>,
) : ISerializer {
    /**
     * also hands back the writer after the five writes.
     */
    override fun serializer(exporter: IExporter): ElementWriter = exporter.getWriter(this).also { writer ->
        writer.write("startFrame", startFrame)
        writer.write("endFrame", endFrame)
        writer.write("startIndex", startIndex)
        writer.write("size", size)
        writer.writeList("simTimeList", simTimeList)
    }

    override fun deserializer(reader: ElementReader) {
        startFrame = reader.read("startFrame", 0L)
        endFrame = reader.read("endFrame", 0L)
        startIndex = reader.read("startIndex", 0L)
        size = reader.read("size", 0L)
        simTimeList = reader.readList("simTimeList", 0.0f)
    }
}
