/*
 * Holds a mesh's vertex, index and normal buffers, a bounding-box array and three render settings,
 * and saves and restores them through the serialization framework. The serializer writes each
 * field under a string key, and the deserializer reads back the same keys. Renaming a key on one
 * side only would leave that field at its default on reload.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import java.nio.FloatBuffer
import java.nio.IntBuffer

data class CADMesh(
    var vertices: FloatBuffer = BufferUtils.createFloatBuffer(0),
    var indices: IntBuffer = BufferUtils.createIntBuffer(0),
    var normals: FloatBuffer = BufferUtils.createFloatBuffer(0),
    var aabb: FloatArray = floatArrayOf(),
    var culMode: Int = 2,
    var alpha: Float = 1.0f,
    var type: String = ""
) : ISerializer {
    /**
     * Writes all seven fields under keys spelled exactly as in the deserializer, then returns the
     * writer to the caller.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("vertices", vertices)
        writer.write("indices", indices)
        writer.write("normals", normals)
        writer.write("aabb", aabb)
        // culMode and alpha are written as a plain Int and Float, the same types the deserializer
        // reads back.
        writer.write("culMode", culMode)
        writer.write("alpha", alpha)
        writer.write("type", type)
        return writer
    }

    /**
     * Each read passes the current value as the default, so a missing key
     * keeps the constructor default (culMode 2, alpha 1.0f, empty buffers).
     */
    override fun deserializer(reader: ElementReader) {
        this.vertices = reader.read("vertices", vertices)
        this.indices = reader.read("indices", indices)
        this.normals = reader.read("normals", normals)
        this.aabb = reader.read("aabb", aabb)
        // A stored value of another type throws ClassCastException.
        this.culMode = reader.read("culMode", culMode)
        this.alpha = reader.read("alpha", alpha)
        this.type = reader.read("type", type)
    }
}
