/*
 * Stores a triangle-style mesh as a vertex float buffer plus an index buffer, and writes or reads
 * both under fixed keys.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * The defaults are zero-capacity buffers, which DwgFaceModelShape takes to mean an empty face that
 * yields no drawables.
 */
data class DwgFace(
    var faceVertices: FloatBuffer = BufferUtils.createFloatBuffer(0),
    var faceIndices: IntBuffer = BufferUtils.createIntBuffer(0)
): DwgData() {

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer =  super.serializer(exporter)

        writer.write("faceVertices", faceVertices)
        writer.write("faceIndices", faceIndices)

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)

        // Each buffer is replaced by the one the reader returns for its key, using the same keys
        // the serializer writes.
        faceVertices = reader.read("faceVertices", faceVertices)
        faceIndices = reader.read("faceIndices", faceIndices)
    }
}
