package com.jalnevia.result.domain

import com.jalnevia.io.export.ResultData
import com.jalnevia.io.export.getDefaultResultData
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class ZRGeometry(domain: Domain, data: ResultData) : BaseEntity(domain), ISerializer {

    /**
     * The setter is private, so outside construction only deserializer replaces the data.
     */
    var data: ResultData = data
        private set

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("data", data)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // A missing "data" entry falls back to the default result data. A value of another type throws
        // ClassCastException.
        data = reader.read("data", getDefaultResultData())
    }

}
