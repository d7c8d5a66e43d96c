/*
 * Holds one person's settings (models, colors, vehicle, escape state, speed limit and frame range)
 * and copies them to and from the engine's keyed element format through ISerializer. serializer
 * writes each scalar under its property name and then the three lists, and deserializer reads back
 * the same keys, so a key renamed in one method must be renamed in the other.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

import kotlinx.serialization.Serializable

@Serializable
class PeopleInfo : ISerializer {
    /**
     * -1 is the default for a fresh instance, but deserializer falls back to 0, not -1, when the
     * "id" key is absent.
     */
    var id: Long = -1L
    var model3D: String = ""
    val listOfColor: MutableList<ColorRGBA> = mutableListOf()
    val listOfModel3D: MutableList<String> = mutableListOf()
    val listOfVehicleModel3D: MutableList<String> = mutableListOf()
    var escapeState: Int = 0
    var vehicleModel: String = "\u9690\u85cf"
    var useMaxSpeed: Boolean = false
    var maxSpeed: Float = 1f
    var startFrame: Int = 0
    var endFrame: Int = 0

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("id",this.id)
        writer.write("model3D",this.model3D)
        writer.write("escapeState",this.escapeState)
        writer.write("vehicleModel",this.vehicleModel)
        writer.write("useMaxSpeed",this.useMaxSpeed)
        writer.write("maxSpeed",this.maxSpeed)
        writer.write("startFrame",this.startFrame)
        writer.write("endFrame",this.endFrame)

        writer.writeList("listOfColor",this.listOfColor)
        writer.writeList("listOfModel3D",this.listOfModel3D)
        writer.writeList("listOfVehicleModel3D",this.listOfVehicleModel3D)

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        this.id =  reader.read("id",0L)
        this.model3D = reader.read("model3D","")
        this.escapeState = reader.read("escapeState",0)
        this.vehicleModel = reader.read("vehicleModel","")
        this.useMaxSpeed = reader.read("useMaxSpeed",false)
        this.maxSpeed =  reader.read("maxSpeed",0f)
        this.startFrame = reader.read("startFrame",0)
        this.endFrame =  reader.read("endFrame",0)
        // Each list is cleared before adding, so deserializing into an existing instance replaces
        // its items instead of appending to them. ColorRGBA() and "" are passed to readList as the
        // default for each element.
        this.listOfColor.clear()
        this.listOfColor.addAll(reader.readList("listOfColor", ColorRGBA()))
        this.listOfModel3D.clear()
        this.listOfModel3D.addAll(reader.readList("listOfModel3D",""))
        this.listOfVehicleModel3D.clear()
        this.listOfVehicleModel3D.addAll(reader.readList("listOfVehicleModel3D",""))
    }
}
