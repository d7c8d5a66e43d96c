/*
 * Defines a stair entity with observable properties, access to its two doors, and persistence. The
 * five plain properties store each new value and then call notify with the property and the value.
 * velocitySelectList uses an Observable delegate instead. The copy constructor backs clone.
 * serializer and deserializer handle name, isRefuge and the speed selector on top of the
 * superclass data.
 */
package com.jalnevia.zxapp.model.entity.stair

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IDoorGetter
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.model.entity.common.ValueModiferEntityBase
import com.jalnevia.zxapp.model.entity.common.ValueModiferSelector
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.Stair

class StairEntity: Stair, IDoorGetter {
    /**
     * The initializer sets the backing field directly, so no notify fires for the default name.
     */
    override var name = stairDefaultName
        set(value) {
            field = value
            notify(this::name, value)
        }

    var material = ""
        set(value) {
            field = value
            notify(this::material, value)
        }

    var peopleCount = 0
        set(value) {
            field = value
            notify(this::peopleCount, value)
        }

    var density = 0f
        set(value) {
            field = value
            notify(this::density, value)
        }

    var isRefuge = false
        set(value) {
            field = value
            notify(this::isRefuge, value)
        }

    /**
     * Both modifiers in the speed selector accept only values of zero or more.
     */
    @Suppress("UNCHECKED_CAST")
    var velocitySelectList by Observable(this, ValueModiferSelector(
        this.domain,
        I18NUtil.currentSetting.speed,
        "",
        mutableListOf(
            VelocityCorrectionEntity(this.domain).apply { verifier = { it >= 0.0 } },
            RateLimitingEntity(this.domain).apply { verifier = { it >= 0.0 } }
        )
    ))

    /**
     * Builds a new two-element list on each read.
     */
    override val allDoorEntity: List<DoorEntity> get() {
        return listOf(startDoor, endDoor)
    }

    constructor(domain: Domain) : super(domain)

    /**
     * 复制组件
     */
    constructor(stair: StairEntity) : super(stair) {
        // Each assignment goes through a setter, so copying also sends four notifications.
        this.material = stair.material
        this.peopleCount = stair.peopleCount
        this.density = stair.density
        this.isRefuge = stair.isRefuge
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("name", name)
            write("isRefuge", isRefuge)
            write("speed", velocitySelectList)
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing name reads back as an empty string rather than stairDefaultName. A missing
        // isRefuge keeps the current value.
        name = reader.read("name", "")
        isRefuge = reader.read("isRefuge", isRefuge)
        reader.readSerializer("speed", velocitySelectList)
    }
    override fun clone(): BaseEntity {
        return StairEntity(this)
    }
}

/**
 * Read once, when this top-level value is initialized, so later changes to the current setting do
 * not update it.
 */
val stairDefaultName = I18NUtil.currentSetting.stair
