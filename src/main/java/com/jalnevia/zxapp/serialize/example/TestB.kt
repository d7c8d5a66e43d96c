/*
 * Nested example serializer used by TestA. It saves an integer and a Vector3f under "c" and "vec",
 * and restores them through read, passing 3 and a default-constructed Vector3f as the defaults.
 */
package com.jalnevia.zxapp.serialize.example

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class TestB : ISerializer {
    private var c = 3
    private var vec = Vector3f(1f, 2f, 3f)

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)

        writer.write("c", c)
        writer.write("vec",vec)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        c = reader.read("c", 3)
        vec =  reader.read("vec", Vector3f())
    }
}
