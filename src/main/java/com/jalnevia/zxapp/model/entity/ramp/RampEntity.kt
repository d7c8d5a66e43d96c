/*
 * Defines the ramp entity: a Ramp that also exposes its two doors and carries observable
 * properties. Each property setter stores the value and then calls notify with the property
 * reference, so observers see every assignment, including repeats of the same value.
 * velocitySelectList goes through an Observable delegate instead. serializer and deserializer
 * extend the base format with name, isRefuge and the speed selector. clone goes through the copy
 * constructor.
 */
package com.jalnevia.zxapp.model.entity.ramp

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IDoorGetter
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.model.entity.common.ValueModiferSelector
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Ramp

/**
 * A top-level val, so it is read once, when the file's class is initialized, and later setting
 * changes do not alter it.
 */
val rampDefaultName = I18NUtil.currentSetting.ramp

class RampEntity : Ramp, IDoorGetter {
    constructor(domain: Domain) : super(domain)
    /**
     * Beyond what super(ramp) copies, only isRefuge is taken from the source. material,
     * peopleCount and density start at their initializer values.
     */
    constructor(ramp: RampEntity) : super(ramp) {
        isRefuge = ramp.isRefuge
    }

    override var name: String = rampDefaultName
        set(value) {
            field = value
            notify(this::name, value)
        }

    var material: String = ""
        set(value) {
            field = value
            notify(this::material, value)
        }

    var peopleCount: Int = 0
        set(value) {
            field = value
            notify(this::peopleCount, value)
        }

    var density: Float = 0f
        set(value) {
            field = value
            notify(this::density, value)
        }

    var isRefuge: Boolean = false
        set(value) {
            field = value
            notify(this::isRefuge, value)
        }

    /**
     * Holds two modifiers, and each one's verifier accepts only values of zero or more.
     */
    var velocitySelectList: ValueModiferSelector by Observable(
        this,
        ValueModiferSelector(
            domain,
            I18NUtil.currentSetting.speed,
            "",
            mutableListOf(
                VelocityCorrectionEntity(domain).also {
                    it.verifier = {
                        it >= 0.0
                    }
                },
                RateLimitingEntity(domain).also {
                    it.verifier = {
                        it >= 0.0
                    }
                })
        )
    )

    /**
     * The keys written here must match those read in deserializer, or saved values will not load
     * back.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("name", name)
        writer.write("isRefuge", isRefuge)
        writer.write("speed", velocitySelectList)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        name = reader.read("name", "")
        isRefuge = reader.read("isRefuge", isRefuge)
        // Reads into the existing selector object instead of replacing it, so the Observable
        // delegate is not reassigned.
        reader.readSerializer("speed", velocitySelectList as ISerializer)
    }

    /**
     * Builds a new two-element list on each access, with the start door first.
     */
    override val allDoorEntity: List<DoorEntity> get() {
        return listOf(startDoor, endDoor)
    }

    override fun clone(): BaseEntity {
        return RampEntity(this)
    }

}
