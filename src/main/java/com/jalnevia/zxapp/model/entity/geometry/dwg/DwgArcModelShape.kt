/*
 * Wraps a DwgArc as a scene shape: rendering turns its fit points into one colored line drawable,
 * and serialization nests the arc under the "data" key. Deserialization builds a fresh DwgArc from
 * that key and replaces the held data, while cloning creates a new shape around the same DwgArc
 * object.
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

class DwgArcModelShape(dwgArc: DwgArc, domain: Domain) : DwgShape(dwgArc, domain) {
    override fun toSolidDrawable(): List<Drawable> {
        val polyline = mutableListOf<Vector3f>()
        val dwgR = (dwgData!! as DwgArc)
        // Center, radius and angles play no part in drawing, so an arc with no fit points yields
        // no drawables.
        if (dwgR.fitPoints.isEmpty()) return listOf()
        // fitPoints holds consecutive x, y, z triples
        for(i in 0..dwgR.fitPoints.size - 1 step 3) {
            // For example, six values give two points, at i = 0 and i = 3.
            polyline.add(Vector3f(dwgR.fitPoints[i].toFloat(), dwgR.fitPoints[i + 1].toFloat(), dwgR.fitPoints[i + 2].toFloat()))
        }
        return listOf(LineDrawable(polyline, false).apply {
            material = ColorMaterial(dwgR.dwgColor.toColorRGBA())
        })
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("data", (dwgData!! as DwgArc))
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgData = DwgArc()
        reader.readSerializer("data", dwgData)
        this.dwgData = dwgData
    }

    override fun clone(): BaseEntity {
        // The new shape is given the same DwgArc object, not a copy, so changes to one shape's arc
        // data are visible through the other.
        return DwgArcModelShape((dwgData!! as DwgArc), domain)
    }
}
