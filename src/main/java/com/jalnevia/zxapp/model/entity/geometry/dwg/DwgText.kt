/*
 * Holds the fields of a DWG text entity and writes and reads them by name after the base DwgData
 * fields. Defaults let an empty instance be built first and then filled by deserializer.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgText(
    var text: String = "",
    var position: DoubleArray = DoubleArray(0),
    var textHeight: Double = 0.0,
    var rotation: Double = 0.0,
    var dwgColor: DwgColor = DwgColor()
) : DwgData() {
    override fun serializer(exporter: IExporter): ElementWriter {
        val ew = super.serializer(exporter)
        ew.write("text", text)
        ew.write("position", position)
        ew.write("textHeight", textHeight)
        ew.write("rotation", rotation)
        ew.write("dwgColor", dwgColor)
        return ew
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        text = reader.read("text", text)
        // A missing position becomes an empty array, which DwgTextModelShape treats as nothing to
        // draw.
        position = reader.read("position", DoubleArray(0))
        // Casting to Number and widening lets a stored integer or float still yield a Double.
        textHeight = (reader.read("textHeight", textHeight) as Number).toDouble()
        rotation = (reader.read("rotation", rotation) as Number).toDouble()
        // dwgColor is filled in place rather than replaced.
        reader.readSerializer("dwgColor", dwgColor)
    }
}
