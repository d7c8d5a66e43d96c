/*
 * Holds one iso-surface setting (a name, a quantity label and a float value) and saves or restores
 * it as a keyed element.
 */
package com.jalnevia.result.domain.adddata

import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class IsoSurfaces(
    domain: Domain
) : BaseEntity(domain), ISerializer {
    var name by Observable("")
    var fdsQuantityLabel by Observable("")
    var isoSurfacesValue by Observable(0f)




    override fun serializer(exporter: IExporter): ElementWriter {

        val w = exporter.getWriter(this)

        w.write("name", name)
        w.write("fdsQuantityLabel", fdsQuantityLabel)
        w.write("isoSurfacesValue", isoSurfacesValue)

        return w
    }

    /**
     * Uses the same three keys as the serializer and passes the initial property values, empty
     * strings and 0f, as the read defaults.
     */
    override fun deserializer(reader: ElementReader) {

        name = reader.read("name", "")
        fdsQuantityLabel = reader.read("fdsQuantityLabel", "")
        isoSurfacesValue = reader.read("isoSurfacesValue", 0f)
    }
}
