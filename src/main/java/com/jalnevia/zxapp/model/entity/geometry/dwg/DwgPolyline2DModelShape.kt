/*
 * Turns a DwgPolyline2D into one coloured line drawable by grouping its flat fitPoints array into
 * vertices, and closes the line into a loop when the polyline is closed. Serialization nests the
 * DwgPolyline2D under the key data after the DwgShape fields. Deserialization reads it into a new
 * object that replaces dwgData, so the casts in every method expect DwgPolyline2D data.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape

class DwgPolyline2DModelShape(dwgPolyline2D: DwgPolyline2D, domain: Domain) : DwgShape(dwgPolyline2D, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val polyline = getDwgData() as DwgPolyline2D
        val vertices = mutableListOf<Vector3f>()
        if (polyline.fitPoints.isEmpty()) return listOf()
        // The loop steps three values at a time, so fitPoints must hold a multiple of three
        // values; for example, six values give i = 0 and 3, producing two vertices.
        for (i in 0..(polyline.fitPoints.size - 1) step 3) {
            val verticesX = polyline.fitPoints[i].toFloat()
            val verticesY = polyline.fitPoints[i+1].toFloat()
            val verticesZ = polyline.fitPoints[i+2].toFloat()
            vertices.add(Vector3f(verticesX, verticesY, verticesZ))
        }
        val line = LineDrawable(vertices, isLoop = polyline.isClosed)
        line.material = ColorMaterial(polyline.dwgColor.toColorRGBA())
        return listOf(line)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val element = super.serializer(exporter)
        element.write("data", getDwgData() as DwgPolyline2D)
        return element
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val polyline = DwgPolyline2D()
        reader.readSerializer("data", polyline)
        dwgData = polyline
    }

    override fun clone(): BaseEntity {
        return DwgPolyline2DModelShape(getDwgData() as DwgPolyline2D, domain)
    }
}
