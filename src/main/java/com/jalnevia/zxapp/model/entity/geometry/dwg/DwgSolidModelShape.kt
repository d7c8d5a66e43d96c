/*
 * Turns a DwgSolid's fit points into one colored line drawable and serializes the DwgSolid under
 * the key "data". The drawable path reads coordinates as x,y,z triples. On reading, a fresh
 * DwgSolid is filled from the reader and installed as dwgData after the base fields are read.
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

/**
 * 实体
 *
 */
class DwgSolidModelShape(dwgData: DwgSolid, domain: Domain) : DwgShape(dwgData, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val points = mutableListOf<Vector3f>()
        val solid = dwgData as DwgSolid
        // An empty array yields an empty list rather than a line with no points.
        if (solid.fitPoints.isEmpty()) return listOf()
        for (i in solid.fitPoints.indices step 3) {
            val x = solid.fitPoints[i].toFloat()
            val y = solid.fitPoints[i + 1].toFloat()
            val z = solid.fitPoints[i + 2].toFloat()
            points.add(Vector3f(x, y, z))
        }
        // Passing false draws an open line, so the last point is not joined back to the first,
        // whereas polylines pass their own closed flag.
        val component = LineDrawable(points, false)
        component.material = ColorMaterial(solid.dwgColor.toColorRGBA())
        return listOf(component)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("data", dwgData as DwgSolid)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val data = DwgSolid()
        reader.readSerializer("data", data)
        super.dwgData = data
    }

    override fun clone(): BaseEntity {
        return DwgSolidModelShape(dwgData as DwgSolid, domain)
    }
}
