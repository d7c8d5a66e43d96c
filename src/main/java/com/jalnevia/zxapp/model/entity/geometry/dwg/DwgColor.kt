/*
 * Stores an RGBA color as four floats, each defaulting to 1f, and writes and reads them under the
 * keys r, g, b and a. It implements ISerializer directly, so its writer comes from
 * exporter.getWriter rather than from a superclass.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

data class DwgColor(
    var r: Float = 1f,
    var g: Float = 1f,
    var b: Float = 1f,
    var a: Float = 1f,
) : ISerializer {
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("r", r)
            write("g", g)
            write("b", b)
            write("a", a)
        }
    }

    override fun deserializer(reader: ElementReader) {
        r = reader.read("r", r)
        g = reader.read("g", g)
        b = reader.read("b", b)
        a = reader.read("a", a)
    }
}
