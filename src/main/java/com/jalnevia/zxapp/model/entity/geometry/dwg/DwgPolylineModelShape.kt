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
        // Vertices are stored flat as x,y,z triples, so each step of 3 reads one point, e.g. [0,0,1,5,2,1]
        // gives (0,0,1) and (5,2,1); the length is expected to be a multiple of 3.
        for (i in polyline.vertices.indices step 3) {
            val x = polyline.vertices[i].toFloat()
            val y = polyline.vertices[i + 1].toFloat()
            val z = polyline.vertices[i + 2].toFloat()
            points.add(Vector3f(x, y, z))
        }
        // Polylines are drawn with the z of each vertex, and the closed flag comes from the polyline data.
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
