/*
 * Holds a multiline as a vertex FloatBuffer and an index IntBuffer, both empty by default, and
 * moves them to and from the serializer under fixed keys. DwgMultiLineModelShape passes both
 * buffers to one LineDrawable.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * DWG中的多线数据，存储MultiLine实体
 */
data class DwgMultiLine(
    var multiLineVertices: FloatBuffer = BufferUtils.createFloatBuffer(0),
    var multiLineIndices: IntBuffer = BufferUtils.createIntBuffer(0)
) : DwgData() {

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("multiLineVertices", multiLineVertices)
        writer.write("multiLineIndices", multiLineIndices)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Uses the same keys as serializer and calls super first to match it.
        this.multiLineVertices = reader.read("multiLineVertices", multiLineVertices)
        this.multiLineIndices = reader.read("multiLineIndices", multiLineIndices)
    }
}
