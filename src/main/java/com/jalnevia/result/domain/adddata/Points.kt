/*
 * Holds one point entry: a name, a quantity label, an X/Y/Z location and a min and max per axis,
 * all floats defaulting to 0f. It saves or restores this entry as a keyed element.
 */
package com.jalnevia.result.domain.adddata

import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class Points (
    domain: Domain
): BaseEntity(domain),ISerializer {
    var name by Observable("")
    var fdsQuantityLabel by Observable("")
    /**
     * Location and the six bounds are independent values; nothing here keeps the location inside
     * the bounds or min below max.
     */
    var pointsLocationX by Observable(0f)
    var pointsLocationY by Observable(0f)
    var pointsLocationZ by Observable(0f)
    var pointsMinX by Observable(0f)
    var pointsMaxX by Observable(0f)
    var pointsMinY by Observable(0f)
    var pointsMaxY by Observable(0f)
    var pointsMinZ by Observable(0f)
    var pointsMaxZ by Observable(0f)



    /**
     * Writes every property under a key equal to its own name, eleven in all, so a new property
     * needs a matching write here and a read in deserializer.
     */
    override fun serializer(exporter: IExporter): ElementWriter {

        val w = exporter.getWriter(this)

        w.write("name", name)
        w.write("fdsQuantityLabel", fdsQuantityLabel)
        w.write("pointsLocationX", pointsLocationX)
        w.write("pointsLocationY", pointsLocationY)
        w.write("pointsLocationZ", pointsLocationZ)
        w.write("pointsMinX", pointsMinX)
        w.write("pointsMaxX", pointsMaxX)
        w.write("pointsMinY", pointsMinY)
        w.write("pointsMaxY", pointsMaxY)
        w.write("pointsMinZ", pointsMinZ)
        w.write("pointsMaxZ", pointsMaxZ)

        return w
    }

    /**
     * Reads the same eleven keys, passing each property's initial value as the default.
     */
    override fun deserializer(reader: ElementReader) {

        name = reader.read("name", "")
        fdsQuantityLabel = reader.read("fdsQuantityLabel", "")
        pointsLocationX = reader.read("pointsLocationX", 0f)
        pointsLocationY = reader.read("pointsLocationY", 0f)
        pointsLocationZ = reader.read("pointsLocationZ", 0f)
        pointsMinX = reader.read("pointsMinX", 0f)
        pointsMaxX = reader.read("pointsMaxX", 0f)
        pointsMinY = reader.read("pointsMinY", 0f)
        pointsMaxY = reader.read("pointsMaxY", 0f)
        pointsMinZ = reader.read("pointsMinZ", 0f)
        pointsMaxZ = reader.read("pointsMaxZ", 0f)


    }
}
