/*
 * Wraps a DwgMultiLine as a shape that draws its buffers as one line drawable and stores the data
 * object under the key "data". deserializer reads into a new DwgMultiLine and sets it as dwgData,
 * so it pairs with serializer's key.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.DwgShape

class DwgMultiLineModelShape(dwgMultiLine: DwgMultiLine, domain: Domain) : DwgShape(dwgMultiLine, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val dwgMultiLine = getDwgData<DwgMultiLine>()!!
        // A zero-capacity vertex buffer, which is the DwgMultiLine default, yields no drawables;
        // the index buffer is not checked.
        if (dwgMultiLine.multiLineVertices.capacity() == 0) {
            return emptyList()
        }

        val drawable = LineDrawable(
            dwgMultiLine.multiLineVertices,
            dwgMultiLine.multiLineIndices,
            isLoop = false
        )
        // Unlike the text shape, the color comes from the shape's colorRGBA and not from the data
        // object.
        val material = ColorMaterial(colorRGBA)
        drawable.material = material

        return listOf(drawable)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        val dwgMultiLine = getDwgData<DwgMultiLine>()!!
        writer.write("data", dwgMultiLine)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgMultiLine = DwgMultiLine()
        reader.readSerializer("data", dwgMultiLine)
        dwgData = dwgMultiLine
    }

    /**
     * The new shape gets the current DwgMultiLine object and domain; !! throws if getDwgData
     * returns null.
     */
    override fun clone(): BaseEntity {
        val dwgData = getDwgData<DwgMultiLine>()
        return DwgMultiLineModelShape(dwgData!!, domain)
    }
}
