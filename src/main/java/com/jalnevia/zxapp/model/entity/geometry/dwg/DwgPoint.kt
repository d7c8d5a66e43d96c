/*
 * Holds one DWG point as x, y, z coordinates plus its colour, stored under point and dwgColor
 * after the base DwgData fields.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgPoint(
    // 点坐标 [x, y, z]
    var point: DoubleArray = doubleArrayOf(),
    // 颜色
    var dwgColor: DwgColor = DwgColor()
) : DwgData() {
    override fun serializer(exporter: IExporter): ElementWriter {
        val element = super.serializer(exporter)
        element.write("point", point)
        element.write("dwgColor", dwgColor)
        return element
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing key yields an empty array, which DwgPointModelShape draws as nothing.
        point = reader.read("point", DoubleArray(0))
        reader.readSerializer("dwgColor", dwgColor)
    }
}
