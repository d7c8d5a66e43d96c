/*
 * Holds one RGBA color as four Short channels that default to 255, encoded either by kotlinx
 * protobuf under field numbers 1 to 4 or through the keyed ISerializer path. serializer writes the
 * channels in R, G, B, A order under their property names, and deserializer reads them back by
 * those keys.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
class NavNodeDisplay(
    @Required
    @ProtoNumber(1)
    var colorR: Short = 255,
    @Required
    @ProtoNumber(2)
    var colorG: Short = 255,
    @Required
    @ProtoNumber(3)
    var colorB: Short = 255,
    @Required
    @ProtoNumber(4)
    var colorA: Short = 255
) :ISerializer{
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("colorR", colorR)
        writer.write("colorG", colorG)
        writer.write("colorB", colorB)
        writer.write("colorA", colorA)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Keys must match the ones serializer writes, and the fallback 255 mirrors the constructor
        // default.
        colorR = reader.read("colorR", 255)
        colorG = reader.read("colorG", 255)
        colorB = reader.read("colorB", 255)
        colorA = reader.read("colorA", 255)
    }
}
