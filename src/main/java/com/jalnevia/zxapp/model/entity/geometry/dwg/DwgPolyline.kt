/*
 * Holds a DWG polyline as a flat coordinate array with three values per vertex, plus a closed flag
 * and a colour, saved under vertices, dwgColor and isClosed after the base DwgData fields.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

/**
 * 一维点数组
 * [X0, Y0, Z0, X1, Y1, Z1, X2, Y2, Z2, X3, Y3, Z3..., XN, YN, ZN]
 */
data class DwgPolyline(
    var vertices: DoubleArray = doubleArrayOf(),
    var isClosed: Boolean = false,
    var dwgColor: DwgColor = DwgColor()
) :DwgData(){
    override fun serializer(exporter: IExporter): ElementWriter {
        val element = super.serializer(exporter)
        element.write("vertices", vertices)
        element.write("dwgColor", dwgColor)
        element.write("isClosed", isClosed)
        return element
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        vertices = reader.read("vertices", DoubleArray(0))
        reader.readSerializer("dwgColor", dwgColor)
        // An absent flag reads back as false, so the polyline is treated as open.
        isClosed = reader.read("isClosed", false)
    }
}
