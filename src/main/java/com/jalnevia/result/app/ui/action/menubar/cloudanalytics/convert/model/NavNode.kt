/*
 * Stores a name and two integer indices, encoded either by kotlinx protobuf under field numbers 1
 * to 3 or through the keyed ISerializer path. In that path, serializer writes each field under its
 * property name and deserializer reads those same keys back.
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
class NavNode(
    @Required
    @ProtoNumber(1)
    var name: String = "",
    @Required
    @ProtoNumber(2)
    var displayIdx: Int = -1,
    @Required
    @ProtoNumber(3)
    var animIdx: Int =-1
) :ISerializer{
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("name", name)
        writer.write("displayIdx", displayIdx)
        writer.write("animIdx", animIdx)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // Each fallback here equals the constructor default, which is -1 for both indices.
        name = reader.read("name", "")
        displayIdx = reader.read("displayIdx", -1)
        animIdx = reader.read("animIdx", -1)
    }
}
