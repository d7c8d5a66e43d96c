/*
 * Holds one polyline vertex of a hatch path, with its coordinates as a DoubleArray and a bulge
 * value, written and read under the keys point and bulge.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

data class DwgHatchPathPolyline(
    var point: DoubleArray = doubleArrayOf(),
    var bulge: Double = 0.0
) : ISerializer {

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("point", point)
        writer.write("bulge", bulge)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        point = reader.read("point", point)
        bulge = reader.read("bulge", bulge).toDouble()
    }
}
