/*
 * Holds a circle's center array, radius and color and moves them to and from the keyed serialize
 * format after DwgData's own fields, reading the color into its existing DwgColor object.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgCircle(
    var center: DoubleArray = doubleArrayOf(),
    var radius: Double = 0.0,
    var dwgColor: DwgColor = DwgColor(),
) : DwgData() {
    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("center", center)
            write("radius", radius)
            write("dwgColor", dwgColor)
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Keys match those written in serializer.
        center = reader.read("center", center)
        radius = reader.read("radius", radius)
        reader.readSerializer("dwgColor", dwgColor)
    }
}
