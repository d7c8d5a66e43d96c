package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgPolyline2D(
    var dwgColor: DwgColor = DwgColor(),  // 颜色
    var isClosed: Boolean = false, // 是否闭合
    // 一维点数组 [X0, Y0, Z0, X1, Y1, Z1, X2, Y2, Z2, X3, Y3, Z3..., XN, YN, ZN]
    var fitPoints: DoubleArray = doubleArrayOf()
) : DwgData() {
    /**
     * The key names must stay in step with deserializer, or saved data reads back as defaults.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val element = super.serializer(exporter)
        element.write("dwgColor", dwgColor)
        element.write("fitPoints", fitPoints)
        element.write("isClosed", isClosed)
        return element
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        reader.readSerializer("dwgColor", dwgColor)
        // A missing key keeps the current fitPoints, which is an empty array on a freshly built
        // instance.
        fitPoints = reader.read("fitPoints", fitPoints)
        isClosed = reader.read("isClosed", false)
    }
}
