/*
 * Holds one person's result record: scalar values such as name, frame span, escape state and
 * colours, plus keyed curves for position, rotation, height, radius, direction, visibility and
 * profile colour. serializer writes each of these under a fixed key through the exporter's writer.
 * deserializer reads the same keys back and falls back to the same defaults the properties start
 * with, so a record missing a key keeps that initial value. The curve properties are val
 * instances, so deserializer fills them in place instead of replacing them.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer

class PeopleResult : ISerializer {
    var name = ""
    var startFrame = 0
    var endFrame = 0

    /**
     * Still written and read next to escapeState; the deprecation message points callers to
     * escapeState.
     */
    @Deprecated("使用escapeState")
    var isEscaped = false

    @Deprecated("使用escapeState")
    var isEscapedByExit = false
    var isRemovePeople = false
    var escapeState = 0

    var shape = 0
    var model3D = ""
    var vehicleModel = "隐藏"
    var animation = "默认"

    var colorOfPeople = 0

    var colorOfBehaviour = 0

    /**
     * Position and rotation curves are built continuous, while height, radius and profile colour
     * set both flags to false.
     */
    val posCurve = Curve(Vector3f::class, Vector3f(), isContinuous = true)

    val rotationCurve = Curve(Float::class, 0f, isContinuous = true)
    val heightCurve = Curve(Double::class, 0.0, isContinuous = false, isInterpolable = false)
    val radiusCurve = Curve(Double::class, 0.0, isContinuous = false, isInterpolable = false)
    val profileColorCurve = Curve(Double::class, 0.0, isContinuous = false, isInterpolable = false)

    /**
     * Direction of people.
     */
    val dirCurve = Curve(Vector3f::class, Vector3f())

    /**
     * animation of people
     */
    val animCurve = Curve(Int::class, 0)
    /**
     * Visibility also turns both flags off and starts from true, so a person counts as visible
     * until keys say otherwise.
     */
    val visibleCurve = Curve(Boolean::class, true, isContinuous = false, isInterpolable = false)

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("name", this.name)
        writer.write("shape", this.shape)
        writer.write("model3D", this.model3D)
        writer.write("vehicleModel", this.vehicleModel)
        writer.write("animation", this.animation)
        writer.write("startFrame", this.startFrame)
        writer.write("endFrame", this.endFrame)
        writer.write("isEscaped", this.isEscaped)
        writer.write("isEscapedByExit", this.isEscapedByExit)
        writer.write("isRemovePeople", this.isRemovePeople)
        writer.write("escapeState", this.escapeState)
        writer.write("colorOfPeople", this.colorOfPeople)
        writer.write("colorOfBehaviour", this.colorOfBehaviour)
        writer.write("posCurve", this.posCurve)
        writer.write("rotationCurve", this.rotationCurve)
        writer.write("heightCurve", this.heightCurve)
        writer.write("radiusCurve", this.radiusCurve)
        writer.write("dirCurve", this.dirCurve)
        writer.write("visibleCurve", this.visibleCurve)
        writer.write("profileColorCurve", this.profileColorCurve)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        this.name = reader.read("name", "")
        // Numeric fields go through Number.toInt(), so a value the reader returns as another
        // numeric type converts: 3L or 3.0 becomes 3, and 2.7 truncates to 2.
        this.shape = (reader.read("shape", 0) as Number).toInt()
        this.model3D = reader.read("model3D", "")
        this.vehicleModel = reader.read("vehicleModel", "隐藏")
        this.animation = reader.read("animation", "默认")
        this.startFrame = (reader.read("startFrame", 0) as Number).toInt()
        this.endFrame = (reader.read("endFrame", 0) as Number).toInt()
        this.isEscaped = reader.read("isEscaped", false)
        this.isEscapedByExit = reader.read("isEscapedByExit", false)
        this.isRemovePeople = reader.read("isRemovePeople", false)
        this.escapeState = (reader.read("escapeState", 0) as Number).toInt()
        this.colorOfPeople = (reader.read("colorOfPeople", 0) as Number).toInt()
        this.colorOfBehaviour = (reader.read("colorOfBehaviour", 0) as Number).toInt()

        // readSerializer gets the existing curve objects, so references to them taken before
        // loading still see the loaded keys.
        reader.readSerializer("posCurve", this.posCurve)
        reader.readSerializer("rotationCurve", this.rotationCurve)
        reader.readSerializer("heightCurve", this.heightCurve)
        reader.readSerializer("radiusCurve", this.radiusCurve)
        reader.readSerializer("dirCurve", this.dirCurve)
        reader.readSerializer("visibleCurve", this.visibleCurve)
        reader.readSerializer("profileColorCurve", this.profileColorCurve)
    }
}
