/*
 * Holds a DWG line segment's endpoints as coordinate arrays plus its colour. It saves and restores
 * them under the keys start, end and dwgColor after the base DwgData fields, and missing endpoints
 * read back as empty arrays.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgLine(
    var start: DoubleArray = DoubleArray(0),
    var end: DoubleArray = DoubleArray(0),
    var dwgColor: DwgColor = DwgColor(),
): DwgData() {
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("start", start)
        writer.write("end", end)
        writer.write("dwgColor", dwgColor)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        start = reader.read("start", DoubleArray(0))
        end = reader.read("end", DoubleArray(0))
        reader.readSerializer("dwgColor", dwgColor)
    }
}
