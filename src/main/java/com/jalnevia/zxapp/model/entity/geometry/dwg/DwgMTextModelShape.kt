/*
 * Turns a DwgMText into colored line drawables and stores that text data under the key "data".
 * toSolidDrawable strips inline formatting, turns \P into line breaks and hands the text to
 * createTextPolyline, and each returned vertex list becomes one LineDrawable.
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
import kotlin.text.Regex

/**
 * Captures everything after the last semicolon up to the end, e.g. "Arial|b0;Hello" gives "Hello";
 * a piece with no semicolon does not match and adds nothing.
 */
private val textPattern = Regex(""".*;(.+?)$""")

class DwgMTextModelShape(dwgText: DwgMText, domain: Domain) : DwgShape(dwgText, domain) {

    override fun toSolidDrawable(): List<Drawable> {
        val dwgText = getDwgData<DwgMText>()!!
        val drawables = mutableListOf<Drawable>()
        // An empty position yields no drawables; a non-empty one needs at least three entries for
        // the reads below.
        if (dwgText.position.isEmpty()) {
            return emptyList()
        }

        val pos = Vector3f()
        pos.x = dwgText.position[0].toFloat()
        pos.y = dwgText.position[1].toFloat()
        pos.z = dwgText.position[2].toFloat()

        //处理字符串
        val textString = dwgText.text

        val resultString = StringBuilder()

        // trim removes every leading and trailing brace before the split on the literal \f.
        // Example: {\fArial;AB\PCD} becomes \fArial;AB\PCD and splits to "Arial;AB\PCD". The regex
        // keeps "AB\PCD", and the replace below gives "AB", a newline, then "CD".
        if (textString.startsWith("{") && textString.endsWith("}")) {
            val alignString = textString.trim('{', '}')

            alignString.split("\\f")
                .filter { s -> s.isNotBlank() }
                .forEach { s ->
                    val resultFind = textPattern.find(s)
                    val value = resultFind?.groups?.get(1)?.value?.trim() ?: ""
                    resultString.append(value)
                }
        } else {
            resultString.append(textString)
        }
        //\P 表示换行
        val finalString = resultString.toString().replace("\\P", "\n")

        // The last flag is true only when the y component of xAxisDir is exactly 1.0, so xAxisDir
        // needs at least two entries.
        val verticesAndIndices: List<List<Vector3f>> = createTextPolyline(
            pos,
            dwgText.textHeight,
            dwgText.attachment,
            finalString,
            dwgText.xAxisDir[1] == 1.0
        )

        verticesAndIndices.forEach { vertices ->
            val drawable = LineDrawable(vertices, isLoop = false, isLineStrip = false)
            // Color comes from the text's own dwgColor, and each drawable gets a new material.
            val material = ColorMaterial(dwgText.dwgColor.toColorRGBA())
            drawable.material = material

            drawables.add(drawable)
        }

        return drawables
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        val dwgText = getDwgData<DwgMText>()!!
        writer.write("data", dwgText)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        val dwgText = DwgMText()
        reader.readSerializer("data", dwgText)
        dwgData = dwgText
    }

    override fun clone(): BaseEntity {
        val dwgData = getDwgData<DwgMText>()
        return DwgMTextModelShape(dwgData!!, domain)
    }
}
