/*
 * Example serializable object that writes three scalar fields and a nested TestB under string
 * keys, then reads them back by the same keys. Each read takes a default, so the keys used in
 * serializer and deserializer must match for a round trip.
 */
package com.jalnevia.zxapp.serialize.example

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class TestA: ISerializer {
    var a = 1
    var b = "2"
    var c = 1

    private var testB = TestB()

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("a", a)
        writer.write("b", b)
        writer.write("c", c)
        writer.write("testB", testB)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        a = reader.read("a", 1)
        b = reader.read("b", "2")
        c = reader.read("c", 1)
        // A fresh TestB is handed to readSerializer, so nothing from the previous nested instance
        // is reused.
        testB = TestB()
        reader.readSerializer("testB", testB)
    }

}
