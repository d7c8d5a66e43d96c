/*
 * Holds one multiline text record from DWG data and moves it to and from the serializer.
 * DwgMTextModelShape reads these fields to build its line drawables. Both methods call super first
 * and use the same keys, so the DwgData part and these fields stay in step.
 */
package com.jalnevia.zxapp.model.entity.geometry.dwg

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter

/**
 * DWG中的文本数据，存储文本字符串\位置坐标\x轴方向\对齐状态\文本高度\宽度\高度\颜色
 */
data class DwgMText(
    var text: String = "",
    var position: DoubleArray = DoubleArray(0),
    var xAxisDir: DoubleArray = DoubleArray(0),
    var attachment: Int = 0,
    var textHeight: Double = 0.0,
    var width: Double = 0.0,
    var height: Double = 0.0,
    var dwgColor: DwgColor = DwgColor()
) : DwgData() {
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("text", text)
        writer.write("position", position)
        writer.write("xAxisDir", xAxisDir)
        writer.write("attachment", attachment)
        writer.write("textHeight", textHeight)
        writer.write("width", width)
        writer.write("height", height)
        writer.write("dwgColor", dwgColor)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Each read passes the field's current value along with the key, and the key must match
        // the one written in serializer.
        this.text = reader.read("text", text)
        this.position = reader.read("position", position)
        this.xAxisDir = reader.read("xAxisDir", xAxisDir)
        this.attachment = reader.read("attachment", attachment)
        this.textHeight = reader.read("textHeight", textHeight)
        this.width = reader.read("width", width)
        this.height = reader.read("height", height)
        // The result is not assigned, so the color is read into the existing dwgColor instance.
        reader.readSerializer("dwgColor", dwgColor)
    }
}
