/*
 * Takes part in serialization without carrying any data. serializer returns the exporter's writer
 * for this object with nothing written, and deserializer reads nothing.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Restrictions : ISerializer {
    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this)
    }

    override fun deserializer(reader: ElementReader) {
    }
}
