/*
 * A sample nested type that holds an int and a Vector3f, written and read under named keys.
 */
package com.jalnevia.serializer.example

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class TestB : ISerializer {
    private var c: Int = 3;
    private var vec = Vector3f(1.0f, 2.0f, 3.0f);

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this);

        writer.write("c", c);
        writer.write("vec", vec);

        return writer;
    }

    override fun deserializer(reader: ElementReader) {
        // The fallback matches the initial value, so a missing "c" leaves 3.
        c = reader.read("c", 3);
        // A missing "vec" gives Vector3f() rather than the initial (1, 2, 3).
        vec = reader.read("vec", Vector3f());
    }
}
