/*
 * Holds the editable settings of a vehicle shape as observable properties: each setter stores the
 * new value and then calls notify with the property reference and value. The copy constructor, and
 * clone through it, duplicate an existing shape. serializer and deserializer write and read the
 * same keys after the base entity's own fields. vehicleType classifies the shape by checking
 * model3D against the top-level sets, and the three set methods also raise a domain-wide change
 * event.
 */
package com.jalnevia.zxapp.model.entity.vehicleShape

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

class VehicleShapeEntity: BaseEntity {
    // 名称
    var name: String = I18NUtil.getCurrentSetting().vehicle
        set(value) {
            field = value
            notify(::name, value)
        }
    var description: String = ""
        set(value) {
            field = value
            notify(::description, value)
        }
    // 车身高度
    var height: Float = 1.0f
        set(value) {
            field = value
            notify(::height, value)
        }
    var animation: String = "默认"
        set(value) {
            field = value
            notify(::animation, value)
        }
    var model3D: String = "<形状>"
        set(value) {
            field = value
            notify(::model3D, value)
        }
    // 人物偏移
    var occupantsOffsetX: Float = 0.0f
        set(value) {
            field = value
            notify(::occupantsOffsetX, value)
        }
    var occupantsOffsetY: Float = 0.0f
        set(value) {
            field = value
            notify(::occupantsOffsetY, value)
        }
    var occupantsOffsetZ: Float = 0.0f
        set(value) {
            field = value
            notify(::occupantsOffsetZ, value)
        }
    /**
     * Default is a rectangle in the z = 0 plane with corners at x ±1.075 and y ±0.5; only
     * replacing the whole list runs the setter and notifies, changing a Vector3f inside it does
     * not.
     */
    var fitsPoints = listOf(
        Vector3f(-1.075f, -0.5f, 0.0f),
        Vector3f(1.075f, -0.5f, 0.0f),
        Vector3f(1.075f, 0.5f, 0.0f),
        Vector3f(-1.075f, 0.5f, 0.0f))
        set(value) {
            field = value
            notify(::fitsPoints, value)
        }
    // 中心点偏移
    var centerX: Float = 0.0f
        set(value) {
            field = value
            notify(::centerX, value)
        }
    var centerY: Float = 0.0f
        set(value) {
            field = value
            notify(::centerY, value)
        }
    // 连接点列表
    var attachPoints = listOf(
        Vector3f(-1.225f, 0.0f, 0.0f),
        Vector3f(1.225f, 0.0f, 0.0f))
        set(value) {
            field = value
            notify(::attachPoints, value)
        }

    constructor(domain: Domain) : super(domain)
    /**
     * name is not copied, so a copy keeps the initial name from I18NUtil; every other assignment
     * runs its setter and notifies, and each point is passed through clone() rather than sharing
     * the source list.
     */
    constructor(vehicleShape: VehicleShapeEntity) : super(vehicleShape.domain) {
        description = vehicleShape.description
        height = vehicleShape.height
        animation = vehicleShape.animation
        model3D = vehicleShape.model3D
        occupantsOffsetX = vehicleShape.occupantsOffsetX
        occupantsOffsetY = vehicleShape.occupantsOffsetY
        occupantsOffsetZ = vehicleShape.occupantsOffsetZ
        fitsPoints = vehicleShape.fitsPoints.map { it.clone() }
        centerX = vehicleShape.centerX
        centerY = vehicleShape.centerY
        attachPoints = vehicleShape.attachPoints.map { it.clone() }
    }

    enum class VehicleType {
        Bed,
        WheelChair,
        Custom
    }

    /**
     * Recomputed on every read from model3D: "HospitalBed" gives Bed, "WheelChair" gives
     * WheelChair, and anything else, including the default model3D, gives Custom.
     */
    val vehicleType: VehicleType get() {
        return if (bedList.contains(model3D)) {
            VehicleType.Bed
        } else if (wheelList.contains(model3D)) {
            VehicleType.WheelChair
        } else {
            VehicleType.Custom
        }
    }

    /**
     * Besides storing and notifying the height, raises onVehicleShapeChange on the domain with
     * this entity under the key "vehicleShape", which plain assignment to height does not do.
     */
    fun setVehicleHeight(height: Float) {
        this.height = height
        notify(this::height, height)
        this.domain.notifyEvent("onVehicleShapeChange", Pair("vehicleShape", this))
    }

    /**
     * Same pattern for model3D; the event lets listeners react to a vehicleType that may have
     * changed.
     */
    fun setModel3DValue(model: String) {
        this.model3D = model
        notify(::model3D, this.model3D)
        this.domain.notifyEvent("onVehicleShapeChange", Pair("vehicleShape", this))
    }

    /**
     * Same pattern for animation.
     */
    fun setAnimationValue(anime: String) {
        this.animation = anime
        notify(::animation, this.animation)
        this.domain.notifyEvent("onVehicleShapeChange", Pair("vehicleShape", this))
    }

    /**
     * Keys written here must match those read in deserializer.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("name", name)
        writer.write("description", description)
        writer.write("height", height)
        writer.write("animation", animation)
        writer.write("model3D", model3D)
        writer.write("occupantsOffsetX", occupantsOffsetX)
        writer.write("occupantsOffsetY", occupantsOffsetY)
        writer.write("occupantsOffsetZ", occupantsOffsetZ)
        writer.writeList("fitsPoints", fitsPoints)
        writer.write("centerX", centerX)
        writer.write("centerY", centerY)
        writer.writeList("attachPoints", attachPoints)
        return writer
    }

    /**
     * Each read falls back to the current value when the key is absent; numbers pass through
     * Number.toFloat(), so a stored Double 1.5 becomes 1.5f, while a non-numeric value throws
     * ClassCastException.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        name = reader.read("name", name)
        description = reader.read("description", description)
        height = (reader.read("height", height) as Number).toFloat()
        animation = reader.read("animation", animation)
        model3D = reader.read("model3D", model3D)
        occupantsOffsetX = (reader.read("occupantsOffsetX", occupantsOffsetX) as Number).toFloat()
        occupantsOffsetY = (reader.read("occupantsOffsetY", occupantsOffsetY) as Number).toFloat()
        occupantsOffsetZ = (reader.read("occupantsOffsetZ", occupantsOffsetZ) as Number).toFloat()
        fitsPoints = reader.readList("fitsPoints", Vector3f())
        centerX = (reader.read("centerX", centerX) as Number).toFloat()
        centerY = (reader.read("centerY", centerY) as Number).toFloat()
        attachPoints = reader.readList("attachPoints", Vector3f())
    }

    /**
     * Delegates to the copy constructor, so the clone's name is the default one, not this shape's
     * name.
     */
    override fun clone(): BaseEntity {
        return VehicleShapeEntity(this)
    }
}

/**
 * The first entry equals the default value of animation.
 */
val animationList = mutableListOf("默认", "床", "轮椅")

/**
 * Consulted by vehicleType to detect WheelChair.
 */
val wheelList = setOf("WheelChair")

/**
 * Consulted by vehicleType to detect Bed.
 */
val bedList = setOf("HospitalBed")
