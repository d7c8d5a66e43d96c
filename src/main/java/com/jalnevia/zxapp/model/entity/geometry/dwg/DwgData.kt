/*
 * Base for DWG payload objects: serializing gets this object's writer from the exporter, and
 * deserializing reads nothing, so subclasses add their own fields.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

abstract class DwgData : ISerializer {

    override fun serializer(exporter: IExporter): ElementWriter = exporter.getWriter(this)

    override fun deserializer(reader: ElementReader) {

    }
}
