/*
 * Serializable record for one geometry node (name, id, parent id and render data), whose fields
 * are set from outside only through deserializer.
 */
package com.jalnevia.io.export

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class GeometryUnit(
    name: String = "",
    id: Long = 0,
    parent: Long = 0,
    data: ResultData = getDefaultResultData()
) : ISerializer {
    var name = name
        private set
    var id = id
        private set
    var parentId = parent
        private set
    var data = data
        private set

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("name", name)
        writer.write("id", id)
        writer.write("parentId", parentId)
        writer.write("data", data)
        return writer
    }

    /**
     * Each read passes the current value as its default, so a fresh GeometryUnit starts from an
     * empty name, zero ids and the shared default ResultData.
     */
    override fun deserializer(reader: ElementReader) {
        name = reader.read("name", name)
        id = reader.read("id", id)
        parentId = reader.read("parentId", parentId)
        data = reader.read("data", data)
    }
}
