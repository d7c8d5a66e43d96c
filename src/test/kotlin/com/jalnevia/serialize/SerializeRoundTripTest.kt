/*
 * Checks that ISerializer objects come back unchanged after a write and a read. Element writes
 * every kind of value the writer supports under string keys: scalars, a pair, primitive arrays,
 * lists, a list of lists, a nested ISerializer and a list of them. Its deserializer reads each key
 * back, and the round trip runs through the file writer and reader once for every SerializeType.
 * jsonRoundTrip wraps a FloatBuffer in an anonymous ISerializer, exports it to JSON text and
 * imports that text over an empty buffer, so the returned buffer is whatever the reader built.
 * Every assertion carries the type name, so a failure says which format lost the value.
 */
package com.jalnevia.serialize

import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.serialize.fileIOOperation.SerializeType
import com.jalnevia.serialize.fileIOOperation.fileSerializeReader
import com.jalnevia.serialize.fileIOOperation.fileSerializeWriter
import java.io.File
import java.nio.FloatBuffer
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals

class SerializeRoundTripTest {

    /**
     * The defaults give Part a no-argument constructor, which the parts factory in
     * Element.deserializer calls by reflection.
     */
    class Part(var name: String = "", var weight: Double = 0.0) : ISerializer {
        override fun serializer(exporter: IExporter) = exporter.getWriter(this).apply {
            write("name", name)
            write("weight", weight)
        }

        override fun deserializer(reader: ElementReader) {
            // The current value is passed with each key, and its type fixes which type the read
            // returns.
            name = reader.read("name", name)
            weight = reader.read("weight", weight)
        }
    }

    class Element : ISerializer {
        var count = 0
        var id = 0L
        var scale = 0f
        var visible = false
        var label = ""
        /**
         * A Pair of Int and Float, so the writer has to handle a mixed pair and the reader has to
         * rebuild it as Int to Float.
         */
        var range = 0 to 0f
        var bytes = ByteArray(0)
        var indices = IntArray(0)
        var vertices = FloatArray(0)
        var names = listOf<String>()
        var grid = listOf<List<Int>>()
        var main = Part()
        var parts = listOf<Part>()

        /**
         * Each key here is read back under the same name in deserializer; renaming it on one side
         * only breaks the round trip for that field.
         */
        override fun serializer(exporter: IExporter) = exporter.getWriter(this).apply {
            write("count", count)
            write("id", id)
            write("scale", scale)
            write("visible", visible)
            write("label", label)
            write("range", range)
            write("bytes", bytes)
            write("indices", indices)
            write("vertices", vertices)
            writeList("names", names)
            writeListList("grid", grid)
            write("main", main)
            writeList("parts", parts)
        }

        override fun deserializer(reader: ElementReader) {
            count = reader.read("count", count)
            id = reader.read("id", id)
            scale = reader.read("scale", scale)
            visible = reader.read("visible", visible)
            label = reader.read("label", label)
            range = reader.read("range", range)
            // Arrays and lists are read without the current value: the method name or the sample
            // element fixes the element type, an empty string for names and 0 for grid.
            bytes = reader.readByteArray("bytes")
            indices = reader.readIntArray("indices")
            vertices = reader.readFloatArray("vertices")
            names = reader.readList("names", "")
            grid = reader.readListList("grid", 0)
            // main is filled in place rather than replaced, so copy.main stays the Part created
            // with the copy; the later check on its name and weight needs that.
            reader.readSerializer("main", main)
            // The factory gets the class recorded for each element and builds it through its
            // no-argument constructor.
            parts = reader.readSerializerList("parts") { cls -> cls.getDeclaredConstructor().newInstance() as Part }
        }
    }

    @Test
    fun `elements survive a file round trip through the binary and the JSON writers and readers`() {
        val original = Element().apply {
            count = 42
            // 2^40 is beyond the Int range, so a Long narrowed to Int on the way would fail the
            // check.
            id = 1L shl 40
            scale = 1.5f
            visible = true
            // A non-ASCII label, so each format has to keep the text encoding intact.
            label = "楼层 1"
            range = 3 to 2.5f
            // every byte value, so the binary text form must keep each one
            bytes = ByteArray(256) { it.toByte() }
            indices = intArrayOf(0, 1, 2, -7)
            vertices = floatArrayOf(0.5f, -1f, 3.25f)
            names = listOf("a", "b")
            grid = listOf(listOf(1, 2), listOf(3))
            main = Part("core", 2.75)
            parts = listOf(Part("p1", 1.0), Part("p2", 0.5))
        }
        // Each SerializeType gets its own temp file and a fresh Element, so one format's output
        // never feeds another format's reader.
        for (type in SerializeType.entries) {
            // The suffix is the type name, and the file goes when the JVM exits.
            val file = File.createTempFile("roundtrip", ".${type.name}").apply { deleteOnExit() }
            fileSerializeWriter(file.path, original, type)
            val copy = Element()
            fileSerializeReader(file.path, copy, type)

            assertEquals(original.count, copy.count, "$type")
            assertEquals(original.id, copy.id, "$type")
            assertEquals(original.scale, copy.scale, "$type")
            assertEquals(original.visible, copy.visible, "$type")
            assertEquals(original.label, copy.label, "$type")
            assertEquals(original.range, copy.range, "$type")
            assertContentEquals(original.bytes, copy.bytes, "$type")
            assertContentEquals(original.indices, copy.indices, "$type")
            assertContentEquals(original.vertices, copy.vertices, "$type")
            assertEquals(original.names, copy.names, "$type")
            assertEquals(original.grid, copy.grid, "$type")
            // Parts are compared by name and weight because Part does not override equals.
            assertEquals("core" to 2.75, copy.main.name to copy.main.weight, "$type")
            assertEquals(listOf("p1" to 1.0, "p2" to 0.5), copy.parts.map { it.name to it.weight }, "$type")
        }
    }

    /** Writes [written] to JSON through the registered type serializer and reads it back over [emptied]. */
    private fun jsonRoundTrip(written: FloatBuffer, emptied: FloatBuffer): FloatBuffer {
        // buffer is declared as FloatBuffer, so the read's type is FloatBuffer and the value goes
        // through the serializer registered for that type.
        val holder = object : ISerializer {
            var buffer: FloatBuffer = written
            override fun serializer(exporter: IExporter) = exporter.getWriter(this).apply { write("buffer", buffer) }
            override fun deserializer(reader: ElementReader) {
                buffer = reader.read("buffer", buffer)
            }
        }
        val ie = com.jalnevia.serialize.json.JsonSerializerIE()
        // serializer returns the writer holding the buffer, and export turns it into the JSON
        // text.
        val text = ie.export(holder.serializer(ie))
        // Swapping in the empty buffer first means the result can only hold the written values if
        // the reader produced them.
        holder.buffer = emptied
        ie.import(text, holder)
        return holder.buffer
    }

    @Test
    fun `a registered type serializer writes and reads buffers in JSON`() {
        val buffer = jsonRoundTrip(FloatBuffer.wrap(floatArrayOf(1f, 2f, 3f)), FloatBuffer.allocate(0))
        // Absolute gets up to limit, so this check ignores where the buffer's position ends up.
        assertContentEquals(floatArrayOf(1f, 2f, 3f), FloatArray(buffer.limit()) { buffer[it] })
    }

    @Test
    fun `a direct buffer read back from JSON is ready to read from its start`() {
        // as imported meshes hold their vertices: direct, filled and flipped
        val direct = BufferUtils.createFloatBuffer(3).put(floatArrayOf(1f, 2f, 3f)).flip()
        // Here the result is read with a relative get over remaining(), so the buffer has to come
        // back with position 0 and limit 3.
        val buffer = jsonRoundTrip(direct, BufferUtils.createFloatBuffer(0))
        assertContentEquals(floatArrayOf(1f, 2f, 3f), FloatArray(buffer.remaining()).also { buffer.get(it) })
    }
}
