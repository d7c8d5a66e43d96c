/*
 * Top-level serializable holder for one ProjectData, written under the key projectData.
 */
package com.jalnevia.io.export

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

open class DomainBase : ISerializer {
    val projectData = ProjectData()
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("projectData", projectData)
        return writer
    }

    /**
     * Reads into the existing projectData instance instead of replacing it, since the field is a
     * val.
     */
    override fun deserializer(reader: ElementReader) {
        reader.readSerializer(
            "projectData",
            projectData
        )
    }


}
