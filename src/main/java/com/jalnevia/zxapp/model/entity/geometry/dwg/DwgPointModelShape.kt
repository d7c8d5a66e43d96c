/*
 * Turns a DwgPoint into a single coloured point drawable for the scene. Serialization nests the
 * whole DwgPoint under the key data after the DwgShape fields. Deserialization reads it into a new
 * DwgPoint that replaces dwgData, so getDwgData must hold a DwgPoint whenever these methods cast
 * it.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.drawable.PointsDrawable
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape

class DwgPointModelShape(dwgPoint: DwgPoint, domain: Domain) : DwgShape(dwgPoint, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val dwgPoint = getDwgData() as DwgPoint
        // The coordinates are read from indices 0 to 2 below, so any non-empty point must carry
        // all three.
        if (dwgPoint.point.isEmpty()) return listOf()
        val vertices = Vector3f().apply {
            x = dwgPoint.point[0].toFloat()
            y = dwgPoint.point[1].toFloat()
            z = dwgPoint.point[2].toFloat()
        }
        val points = PointsDrawable(listOf(vertices))
        points.material = ColorMaterial(dwgPoint.dwgColor.toColorRGBA())
        return listOf(points)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val element = super.serializer(exporter)
        element.write("data", getDwgData() as DwgPoint)
        return element
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A new object is read in rather than reusing the old data, and it then becomes the
        // shape's data.
        val polyline = DwgPoint()
        reader.readSerializer("data", polyline)
        dwgData = polyline
    }

    override fun clone(): BaseEntity {
        return DwgPointModelShape(getDwgData() as DwgPoint, domain)
    }

}
