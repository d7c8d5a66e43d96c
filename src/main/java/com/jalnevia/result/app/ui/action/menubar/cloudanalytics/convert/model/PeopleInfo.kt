/*
 * Holds one person's settings (id, model names, colors, vehicle, speed cap, frame range) in two
 * formats: as a kotlinx protobuf message keyed by the ProtoNumber tags, and through the
 * ISerializer pair. In that pair, serializer writes each property under its own name into the
 * exporter's writer, and deserializer reads the same names back. The key strings in both methods
 * must match for a round trip.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
class PeopleInfo : ISerializer {
    @ProtoNumber(1)
    var id: Long = -1

    @ProtoNumber(2)
    var model3D: String = ""

    /**
     * The three lists are val, so deserializer refills them in place and never swaps in a new
     * list.
     */
    @ProtoNumber(3)
    val listOfColor: MutableList<ColorRGBA> = mutableListOf()

    @ProtoNumber(4)
    val listOfModel3D: MutableList<String> = mutableListOf()

    @ProtoNumber(5)
    val listOfVehicleModel3D: MutableList<String> = mutableListOf()

    @ProtoNumber(6)
    var escapeState: Int = 0

    @ProtoNumber(7)
    var vehicleModel: String = "隐藏"

    @ProtoNumber(8)
    var useMaxSpeed: Boolean = false

    @ProtoNumber(9)
    var maxSpeed: Float = 1.0f

    @ProtoNumber(10)
    var startFrame: Int = 0

    @ProtoNumber(11)
    var endFrame: Int = 0

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("id",this@PeopleInfo.id)
            write("model3D",this@PeopleInfo.model3D)
            write("escapeState",this@PeopleInfo.escapeState)
            write("vehicleModel",this@PeopleInfo.vehicleModel)
            write("useMaxSpeed",this@PeopleInfo.useMaxSpeed)
            write("maxSpeed",this@PeopleInfo.maxSpeed)
            write("startFrame",this@PeopleInfo.startFrame)
            write("endFrame",this@PeopleInfo.endFrame)
            // Keys are strings, so writing the lists after the scalars does not affect reading.
            writeList("listOfColor",this@PeopleInfo.listOfColor)
            writeList("listOfModel3D",this@PeopleInfo.listOfModel3D)
            writeList("listOfVehicleModel3D",this@PeopleInfo.listOfVehicleModel3D)
        }
    }

    override fun deserializer(reader: ElementReader) {
        // A key missing from the reader takes the default passed here, not the property
        // initializer: id becomes 0 rather than -1, vehicleModel becomes an empty string, and
        // maxSpeed becomes 0 rather than 1.0.
        this@PeopleInfo.id = reader.read("id", 0L).toLong()
        this@PeopleInfo.model3D = reader.read("model3D", "")
        this@PeopleInfo.escapeState = reader.read("escapeState", 0).toInt()
        this@PeopleInfo.vehicleModel = reader.read("vehicleModel", "")
        this@PeopleInfo.useMaxSpeed = reader.read("useMaxSpeed", false)
        this@PeopleInfo.maxSpeed = reader.read("maxSpeed", 0f).toFloat()
        this@PeopleInfo.startFrame = reader.read("startFrame", 0).toInt()
        this@PeopleInfo.endFrame = reader.read("endFrame", 0).toInt()
        this@PeopleInfo.listOfColor.run {
            // Clearing first means a second deserialize replaces the entries instead of appending
            // to them.
            clear()
            addAll(reader.readList("listOfColor", ColorRGBA()))
        }
        this@PeopleInfo.listOfModel3D.run {
            clear()
            addAll(reader.readList("listOfModel3D", ""))
        }
        this@PeopleInfo.listOfVehicleModel3D.run {
            clear()
            addAll(reader.readList("listOfVehicleModel3D", ""))
        }
    }
}
