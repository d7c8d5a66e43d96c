/*
 * Carries one flag, printCSVData, writes it under a key of the same name and reads it back into
 * the field on deserialize.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Output : ISerializer {
    /**
     * Starts false until set or deserialized.
     */
    var printCSVData = false
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("printCSVData", printCSVData)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        printCSVData = reader.read("printCSVData", printCSVData)
    }
}
