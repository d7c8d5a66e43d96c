/*
 * Wraps a DwgCircle as a scene shape: rendering samples its outline through createCircleAsPolyline
 * into one colored line drawable, and serialization nests the circle under the "data" key.
 * Deserialization replaces the held data with a fresh DwgCircle read from that key, and cloning
 * builds a new shape around the same DwgCircle object.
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

class DwgCircleModelShape(dwgCircle: DwgCircle, domain: Domain) : DwgShape(dwgCircle, domain) {
    override fun toSolidDrawable(): List<Drawable> {
        val circle = (dwgData!! as DwgCircle)
        // A circle with no center coordinates draws nothing; otherwise the center must hold at
        // least x, y and z, because indices 0 to 2 are read.
        if (circle.center.isEmpty()) {
            return listOf()
        }
        val circlePoints = mutableListOf<Vector3f>()
        // The points are copied into a mutable list so that the closing point can be appended.
        circlePoints.addAll(
            createCircleAsPolyline(
                circle.center[0],
                circle.center[1],
                circle.center[2],
                circle.radius,
                20
            )
        )
        // close the outline back to its first point
        circlePoints.add(circlePoints.first())
        return listOf(LineDrawable(circlePoints, true).apply {
            material = ColorMaterial(circle.dwgColor.toColorRGBA())
        })
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("data", (dwgData!! as DwgCircle))
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgData = DwgCircle()
        reader.readSerializer("data", dwgData)
        this.dwgData = dwgData
    }

    override fun clone(): BaseEntity {
        // The clone is given the same DwgCircle object, not a copy.
        return DwgCircleModelShape((dwgData!! as DwgCircle), domain)
    }
}
