/*
 * Models a ramp between two doors, whose incline angle, incline tangent and length are derived
 * from the door centers each time the body is rebuilt. updateBody rebuilds the body, derives those
 * three values, refreshes the drawable and geometry component, and then runs the DoubleDoorBase
 * update. Each setter reports its change through notify. Deserialization reads the stored values
 * and then rebuilds the body, so derived values overwrite them, except the tangent when the run is
 * zero.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import kotlin.math.PI
import kotlin.math.acos

/**
 * Fallbacks for deserializer when a key is missing; they equal the properties' initial values.
 */
const val rampDefaultInclineAngle = 30f
const val rampDefaultInclineTangent = 12f

open class Ramp : DoubleDoorBase {

    var inclineAngle: Float = 30f
        set(value) {
            field = value
            notify(::inclineAngle, value)
        }
    var inclineTangent: Float = 12f
        set(value) {
            field = value
            notify(::inclineTangent, value)
        }
    var length = 0f
        set(value) {
            field = value
            notify(::length, value)
        }

    constructor(domain: Domain) : super(domain) {
        updateBody()
    }

    constructor(ramp: Ramp) : super(ramp) {
        inclineAngle = ramp.inclineAngle
        inclineTangent = ramp.inclineTangent
        length = ramp.length
        updateBody()
    }

    override fun updateBody() {
        body = createBody()
        updateProperty()
        regenerateDrawable()
        updateGeomComponent()
        super<DoubleDoorBase>.updateBody()
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super<DoubleDoorBase>.serializer(exporter)
        writer.write("inclineAngle", inclineAngle)
        writer.write("inclineTangent", inclineTangent)
        writer.write("length", length)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super<DoubleDoorBase>.deserializer(reader)
        // The reader returns an untyped value, so casting to Number accepts any stored numeric
        // type before converting to Float.
        inclineAngle = (reader.read("inclineAngle", rampDefaultInclineAngle) as Number).toFloat()
        inclineTangent = (reader.read("inclineTangent", rampDefaultInclineTangent) as Number).toFloat()
        length = (reader.read("length", 0.0f) as Number).toFloat()

        updateBody()
    }

    override fun clone(): BaseEntity {
        return Ramp(this)
    }

    private fun updateProperty() {
        val startDoorCenter = startDoor.doorCenter
        val endDoorCenter = endDoor.doorCenter
        // The lower center is passed first, so angle and tangent are always measured upward from
        // the low end.
        if (endDoorCenter.z < startDoorCenter.z) {
            calculateAngle(endDoorCenter, startDoorCenter)
            calculateTangent(endDoorCenter, startDoorCenter)
        } else {
            calculateAngle(startDoorCenter, endDoorCenter)
            calculateTangent(startDoorCenter, endDoorCenter)
        }
        calculateLength(startDoorCenter, endDoorCenter)
    }

    /**
     * Angle between the full direction and its horizontal projection at s's height, in degrees:
     * s=(0,0,0), e=(1,0,1) gives 45. coerceIn keeps a rounded dot product inside acos's domain.
     */
    private fun calculateAngle(s: Vector3f, e: Vector3f) {
        val ve = (e - s).normalize()
        val ve1 = (Vector3f(e.x, e.y, s.z) - s).normalize()
        val angle = acos(ve.dot(ve1).coerceIn(-1f, 1f))
        inclineAngle = angle / PI.toFloat() * 180f
    }

    // Ratio of the vertical rise to the horizontal run between the two points.
    private fun calculateTangent(s: Vector3f, e: Vector3f) {
        val ve = e - Vector3f(e.x, e.y, s.z)
        val ve1 = s - Vector3f(e.x, e.y, s.z)
        // With s=(0,0,0), e=(4,0,2), the rise is 2 and the run is 4, so the tangent is 0.5. A zero
        // run keeps the previous tangent.
        if (ve1.length() != 0f) {
            inclineTangent = ve.length() / ve1.length()
        }
    }

    private fun calculateLength(s: Vector3f, e: Vector3f) {
        // Straight-line distance between the centers, so the order of the two doors does not
        // matter.
        length = s.subtract(e).length()
    }
}
