/*
 * Holds a solid's color and flat fit-point coordinates, and serializes them under the keys
 * "dwgColor" and "fitPoints" after the base DwgData fields, in the same order in both directions.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

/**
 * 实体
 *
 */
data class DwgSolid(
    var dwgColor: DwgColor = DwgColor(),
    var fitPoints: DoubleArray = DoubleArray(0)
) : DwgData() {

    /**
     * 序列化
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("dwgColor", dwgColor)
        writer.write("fitPoints", fitPoints)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The color is filled in place, while fitPoints is reassigned.
        reader.readSerializer("dwgColor", dwgColor)
        fitPoints = reader.read("fitPoints", fitPoints)
    }
}
