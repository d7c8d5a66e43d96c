/*
 * Turns a DwgEllipse into a single coloured closed line drawable through its fit points. It also
 * round-trips the ellipse data through serialization under the "data" key. The cast of dwgData to
 * DwgEllipse assumes the shape was built or deserialized with ellipse data.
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

class DwgEllipseModelShape(dwgEllipse: DwgEllipse, domain: Domain) : DwgShape(dwgEllipse, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val dwgEllipse = dwgData!! as DwgEllipse
        val data = mutableListOf<Vector3f>()
        // With no fit points there is nothing to draw, so no drawable is returned.
        if (dwgEllipse.fitPoints.isEmpty()) return emptyList()
        // fitPoints is a flat array of x, y, z triples
        for (index in dwgEllipse.fitPoints.indices step 3) {
            val x = dwgEllipse.fitPoints[index].toFloat()
            val y = dwgEllipse.fitPoints[index + 1].toFloat()
            val z = dwgEllipse.fitPoints[index + 2].toFloat()
            data.add(Vector3f(x, y, z))
        }
        val lineDrawable = LineDrawable(data, isLoop = true)
        // The line colour comes from the ellipse's own DwgColor rather than from the shape's
        // colour.
        lineDrawable.material = ColorMaterial(dwgEllipse.dwgColor.toColorRGBA())
        return listOf(lineDrawable)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        // The ellipse is written nested under "data", which is the key the deserializer reads
        // back.
        writer.write("data", dwgData!! as DwgEllipse)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A blank DwgEllipse is filled from the reader and then becomes dwgData, replacing
        // whatever the shape held before.
        val dwg = DwgEllipse()
        reader.readSerializer("data", dwg)
        dwgData = dwg
    }

    override fun clone(): BaseEntity {
        // The new shape gets the current dwgData object and the same domain.
        return DwgEllipseModelShape(dwgData!! as DwgEllipse, domain)
    }
}
