/*
 * Holds one hatch boundary path: a numeric flag word, nine boolean attributes, a list of polyline
 * vertices and a list of segments. serializer writes every field through the exporter's writer
 * under a string key, and deserializer reads the same keys back into the mutable properties. The
 * key names in the two methods must stay identical for a round trip to restore the object.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

data class DwgHatchPath(
    var flag: Long = 0L,
    var isPolyline: Boolean = false,
    var isDerived: Boolean = false,
    var isTextbox: Boolean = false,
    var isOpen: Boolean = false,
    var isTextisland: Boolean = false,
    var isDuplicate: Boolean = false,
    var isAnnotative: Boolean = false,
    var bulgesPresent: Boolean = false,
    var closed: Boolean = false,
    var polylinePaths: List<DwgHatchPathPolyline> = emptyList(),
    var segs: List<DwgHatchPathSeg> = emptyList()
) : ISerializer {

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("flag", flag)
        writer.write("isPolyline", isPolyline)
        writer.write("isDerived", isDerived)
        writer.write("isTextbox", isTextbox)
        writer.write("isOpen", isOpen)
        writer.write("isTextisland", isTextisland)
        writer.write("isDuplicate", isDuplicate)
        writer.write("isAnnotative", isAnnotative)
        writer.write("bulgesPresent", bulgesPresent)
        writer.write("closed", closed)
        writer.writeList("polylinePaths", polylinePaths)
        writer.writeList("segs", segs)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // read is given the current value along with the key, and toLong converts its result so
        // flag stays a Long whatever numeric type comes back.
        flag = reader.read("flag", flag).toLong()
        isPolyline = reader.read("isPolyline", isPolyline)
        isDerived = reader.read("isDerived", isDerived)
        isTextbox = reader.read("isTextbox", isTextbox)
        isOpen = reader.read("isOpen", isOpen)
        isTextisland = reader.read("isTextisland", isTextisland)
        isDuplicate = reader.read("isDuplicate", isDuplicate)
        isAnnotative = reader.read("isAnnotative", isAnnotative)
        bulgesPresent = reader.read("bulgesPresent", bulgesPresent)
        closed = reader.read("closed", closed)
        // Both lists are reassigned rather than merged, so any elements held before deserializing
        // are dropped. Each lambda supplies new instances of the element type.
        polylinePaths = reader.readSerializerList<DwgHatchPathPolyline>("polylinePaths") { DwgHatchPathPolyline() }
        segs = reader.readSerializerList<DwgHatchPathSeg>("segs") { DwgHatchPathSeg() }
    }
}
