/*
 * Project payload made of a version string, two result file paths, the geometry type and the
 * geometry units. serializer writes the type as its enum ordinal and the units as a list, and
 * deserializer reads them back by key and refills the same list.
 */
package com.jalnevia.io.export

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

open class ProjectData() : ISerializer {
    val geometryData = mutableListOf<GeometryUnit>()
    var geometryType = GeometryType.ZR
    var algorithmResultZXRPath: String = ""
    var algorithmResultSMVPath: String = ""
    private var version = "0.3.0"
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("version", version)
        writer.write("algorithmResultZXRPath", algorithmResultZXRPath)
        writer.write("algorithmResultSMVPath", algorithmResultSMVPath)
        writer.write("geometryType", geometryType.ordinal)
        writer.writeList("geometryData", geometryData)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        version = reader.read("version", version)
        algorithmResultZXRPath = reader.read("algorithmResultZXRPath", algorithmResultZXRPath)
        algorithmResultSMVPath = reader.read("algorithmResultSMVPath", algorithmResultSMVPath)
        // Each list entry is created with the no-argument GeometryUnit constructor and then filled
        // by the reader.
        val geoData = reader.readSerializerList("geometryData") { GeometryUnit() }
        val type = reader.read("geometryType", geometryType.ordinal)
        // The stored ordinal indexes values(), so 0 gives ZX and 1 gives ZR.
        geometryType = GeometryType.values()[type]
        geometryData.clear()
        geometryData.addAll(geoData)
    }

}
