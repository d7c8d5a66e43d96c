/*
 * A sample type that writes an int, a string and a nested TestB under named keys through the
 * exporter's writer, and reads them back with fallback values.
 */
package com.jalnevia.serializer.example

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class TestA : ISerializer {
    private var a: Int = 1;
    private var b: String = "2";
    private var testB: TestB = TestB();

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this);

        writer.write("a", a);
        writer.write("b", b);
        writer.write("testB", testB);

        return writer;
    }

    override fun deserializer(reader: ElementReader) {
        // read returns a value of the default's type; a mismatched stored type
        // throws ClassCastException.
        a = reader.read("a", 1);
        // The fallback "" differs from the initial "2", so a missing key gives an empty string.
        b = reader.read("b", "");
        // The result of readSerializer is not used, so the nested values can reach testB only
        // through the instance passed in.
        testB = TestB();
        reader.readSerializer("testB", testB);
    }
}
