package com.jalnevia.common.result

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlinx.serialization.Serializable

/**
 * 分块信息：帧号范围 [startFrame, endFrame]，在 zxfr 文件中的字节偏移 startIndex 与长度 size，
 * 以及块内每帧的仿真时间。
 */
@Serializable
class BlockMetaInfo(
    var startFrame: Long,
    var endFrame: Long,
    var startIndex: Long,
    var size: Long,
    var simTimeList: List<Float>
) : ISerializer {
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("startFrame", startFrame)
        writer.write("endFrame", endFrame)
        writer.write("startIndex", startIndex)
        writer.write("size", size)
        writer.writeList("simTimeList", simTimeList)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        startFrame = reader.read("startFrame", 0L)
        endFrame = reader.read("endFrame", 0L)
        startIndex = reader.read("startIndex", 0L)
        size = reader.read("size", 0L)
        simTimeList = reader.readList("simTimeList", 0f)
    }
}
