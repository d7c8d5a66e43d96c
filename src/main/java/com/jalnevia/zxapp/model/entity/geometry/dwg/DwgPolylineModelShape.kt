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

/**
 * Polyline
 *
 */
class DwgPolylineModelShape(dwgData: DwgPolyline, domain: Domain) : DwgShape(dwgData, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val points = mutableListOf<Vector3f>()
        val polyline = dwgData as DwgPolyline
        // An empty vertex array yields no drawable at all rather than a line with no points.
        if (polyline.vertices.isEmpty()) return listOf()
        // Vertices are stored flat as x,y pairs, so each step of 2 reads one point, e.g. [0,0,5,2]
        // gives (0,0) and (5,2); the length is expected to be even.
        for (i in polyline.vertices.indices step 2) {
            val x = polyline.vertices[i].toFloat()
            val y = polyline.vertices[i + 1].toFloat()
            points.add(Vector3f(x, y, 0f))
        }
        // Polylines are drawn flat on z = 0, and the closed flag comes from the polyline data.
        val component = LineDrawable(points, polyline.isClosed)
        component.material = ColorMaterial(polyline.dwgColor.toColorRGBA())
        return listOf(component)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("data", dwgData as DwgPolyline)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val data = DwgPolyline()
        reader.readSerializer("data", data)
        // The data is rebuilt from the "data" element and then replaces the object passed to the
        // constructor.
        super.dwgData = data
    }

    override fun clone(): BaseEntity {
        return DwgPolylineModelShape(dwgData as DwgPolyline, domain)
    }
}
