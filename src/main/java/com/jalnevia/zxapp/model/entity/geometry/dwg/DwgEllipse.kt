/*
 * Holds an ellipse's colour and its fit points and writes or reads both under fixed keys.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

data class DwgEllipse(
    var dwgColor: DwgColor = DwgColor(),
    var fitPoints: DoubleArray = doubleArrayOf(),
) : DwgData() {

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("dwgColor", dwgColor)
        writer.write("fitPoints", fitPoints)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The colour is read into the existing DwgColor object, while fitPoints is reassigned from
        // the array the reader returns.
        reader.readSerializer("dwgColor", dwgColor)
        fitPoints = reader.read("fitPoints", fitPoints)
    }
}
