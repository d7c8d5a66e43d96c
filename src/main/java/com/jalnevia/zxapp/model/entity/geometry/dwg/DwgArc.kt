/*
 * Holds an arc's center array, radius, start and end angles, color and flat fit-point list, and
 * moves them to and from the keyed serialize format after the fields DwgData handles itself.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgArc(
    var center: DoubleArray = doubleArrayOf(),
    var radius: Double = 0.0,
    var startAngle: Double = 0.0,
    var endAngle: Double = 0.0,
    var dwgColor: DwgColor = DwgColor(),
    var fitPoints: DoubleArray = doubleArrayOf()
) : DwgData() {
    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("center", center)
            write("radius", radius)
            write("startAngle", startAngle)
            write("endAngle", endAngle)
            write("fitPoints", fitPoints)
            write("dwgColor", dwgColor)
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        center = reader.read("center", center)
        radius = reader.read("radius", radius)
        startAngle = reader.read("startAngle", startAngle)
        endAngle = reader.read("endAngle", endAngle)
        fitPoints = reader.read("fitPoints", fitPoints)
        // The color is filled in place on the existing DwgColor object rather than reassigned, so
        // the dwgColor reference stays the same.
        reader.readSerializer("dwgColor", dwgColor)
    }
}
