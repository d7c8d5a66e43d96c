/*
 * Holds a hatch's name, fill flags, boundary paths and color, and writes and reads them under
 * fixed keys on top of the fields that DwgData handles through super.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

/**
 * 填充图
 */
data class DwgHatch(
    var name: String = "",
    var isSolidFill: Boolean = false,
    var isAssociative: Boolean = false,
    var paths: List<DwgHatchPath> = listOf(),
    var dwgColor: DwgColor = DwgColor()
): DwgData() {

    /**
     * Writes the parent's fields first, then this class's fields; each key here must match the key
     * read back in deserializer.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val serializer = super.serializer(exporter)
        serializer.write("name", name)
        serializer.write("isSolidFill", isSolidFill)
        serializer.write("isAssociative", isAssociative)
        serializer.writeList("paths", paths)
        serializer.write("dwgColor", dwgColor)
        return serializer
    }

    /**
     * Reads back in the same order as serializer; paths is rebuilt with one new DwgHatchPath per
     * element, while dwgColor is filled in place.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        name = reader.read("name", name)
        isSolidFill = reader.read("isSolidFill", isSolidFill)
        isAssociative = reader.read("isAssociative", isAssociative)
        paths = reader.readSerializerList("paths") { DwgHatchPath() }
        reader.readSerializer("dwgColor", dwgColor)
    }

}
