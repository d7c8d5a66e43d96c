/*
 * Holds a mesh as a vertex buffer, nested integer index lists and a bounding-box array, and writes
 * or restores these three fields through the serialization framework under matching keys.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import java.nio.FloatBuffer

data class AssimpMesh(
    var vertices: FloatBuffer = BufferUtils.createFloatBuffer(0),
    var indices: List<List<Int>> = listOf(),
    var aabb: FloatArray = floatArrayOf()
) : ISerializer {
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("vertices", vertices)
        writer.writeListList("indices", indices)
        writer.write("aabb", aabb)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        this.vertices = reader.read("vertices", vertices)
        // Unlike the other two reads, this one does not pass the current indices as a default; the
        // list is rebuilt from readListList with the argument 0.
        this.indices = reader.readListList("indices", 0)
        this.aabb = reader.read("aabb", aabb)
    }
}
