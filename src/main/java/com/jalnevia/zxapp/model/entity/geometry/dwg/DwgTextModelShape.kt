/*
 * Renders a stored DWG text as line strokes and round-trips it through the element serializer.
 * toSolidDrawable takes the first three position values as an anchor and passes it with the text
 * height and string to createTextPolyline. Each point list that comes back becomes one open
 * LineDrawable coloured by the text colour. serializer and deserializer keep the DwgText under the
 * "data" key.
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

class DwgTextModelShape(dwgText: DwgText, domain: Domain) :
    DwgShape(dwgText, domain) {
    override fun toSolidDrawable(): List<Drawable> {
        val dwgText = dwgData as DwgText
        // An empty position means there is no anchor, so no strokes are made; otherwise indices 0
        // to 2 are read.
        if (dwgText.position.isEmpty()) {
            return emptyList()
        }
        val center = Vector3f()
        center.x = dwgText.position[0].toFloat()
        center.y = dwgText.position[1].toFloat()
        center.z = dwgText.position[2].toFloat()

        val dash = createTextPolyline(center, dwgText.textHeight, 7, dwgText.text, false)
        val lineDrawables: MutableList<Drawable> = ArrayList()
        // Each stroke gets its own LineDrawable with a new ColorMaterial, and none are closed.
        for (points in dash) {
            val entity = LineDrawable(points, false)
            entity.material = ColorMaterial(dwgText.dwgColor.toColorRGBA())
            lineDrawables.add(entity)
        }
        return lineDrawables
    }


    override fun serializer(exporter: IExporter): ElementWriter {
        val ew = super.serializer(exporter)
        ew.write("data", dwgData as DwgText)
        return ew
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgData = DwgText()
        reader.readSerializer("data", dwgData)
        this.dwgData = dwgData
    }

    override fun clone(): BaseEntity {
        return DwgTextModelShape(dwgData as DwgText,domain)
    }
}
