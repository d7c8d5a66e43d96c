/*
 * Holds one block's frame range, start index, size and list of simulation times. It can be encoded
 * through kotlinx protobuf field numbers, or written and read back by field name through the
 * ISerializer writer and reader pair.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Protobuf numbers 1 to 5 fix the wire layout, so renumbering a field breaks data already encoded.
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
     * Returns the writer from getWriter after every field has been written under its property
     * name.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this)
            .also { writer ->
                writer.write("startFrame", startFrame)
                writer.write("endFrame", endFrame)
                writer.write("startIndex", startIndex)
                writer.write("size", size)
                writer.writeList("simTimeList", simTimeList)
            }
    }

    /**
     * The keys must match those written by serializer, or a field reads back without the value
     * that was stored.
     */
    override fun deserializer(reader: ElementReader) {
        this.startFrame = reader.read("startFrame", 0L)
        this.endFrame = reader.read("endFrame", 0L)
        this.startIndex = reader.read("startIndex", 0L)
        this.size = reader.read("size", 0L)
        this.simTimeList = reader.readList("simTimeList", 0.0f)
    }
}
