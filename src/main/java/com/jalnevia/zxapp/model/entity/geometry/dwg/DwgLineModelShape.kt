/*
 * Wraps a DwgLine as a drawable entity: toSolidDrawable turns its two endpoints into one coloured,
 * open LineDrawable. Serialization nests the DwgLine under the key data after the DwgShape fields.
 * dwgData must be a non-null DwgLine before drawing, saving or cloning, because each of these
 * casts it with !!.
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

class DwgLineModelShape(dwgLine: DwgLine, domain: Domain): DwgShape(dwgLine, domain=domain) {
    override fun toSolidDrawable(): List<Drawable> {
        // The helper checks start and end for emptiness. Non-empty arrays are assumed to hold at
        // least three values.
        val current = dwgData!! as DwgLine
        // If either endpoint has no coordinates, the result is an empty list, so nothing is drawn.
        if (current.start.isEmpty() || current.end.isEmpty()) {
            return listOf()
        }
        val v1 = Vector3f()
        v1.x = current.start[0].toFloat()
        v1.y = current.start[1].toFloat()
        v1.z = current.start[2].toFloat()
        val v2 = Vector3f()
        v2.x = current.end[0].toFloat()
        v2.y = current.end[1].toFloat()
        v2.z = current.end[2].toFloat()
        val vertices = listOf(v1, v2)
        // isLoop = false keeps the two endpoints as an open segment rather than a closed ring.
        val line = LineDrawable(vertices, isLoop = false)

        line.material = ColorMaterial(current.dwgColor.toColorRGBA())
        return listOf(line)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("data", dwgData!! as DwgLine)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A fresh DwgLine receives the stored values and then replaces dwgData.
        val line = DwgLine()
        reader.readSerializer("data", line)
        dwgData = line
    }

    override fun clone(): BaseEntity {
        // The new shape is built from the same dwgData object and domain.
        val dwgLine = DwgLineModelShape(dwgData!! as DwgLine, domain)
        return dwgLine
    }
}
