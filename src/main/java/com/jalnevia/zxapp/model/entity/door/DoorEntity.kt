/*
 * Door geometry with a display name that tells observers of every change. The name is written to
 * and read back from serialized data under the "name" key, and clone copies through the copy
 * constructor.
 */
package com.jalnevia.zxapp.model.entity.door

import com.jalnevia.engine.geometry.Body
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.Door

open class DoorEntity :
    Door {
    /**
     * Starts at the localized default; the setter notifies even when the value is unchanged.
     */
    var name: String = doorDefaultName
        get() = field
        set(value) {
            field = value
            notify(DoorEntity::name, value)
        }

    @Deprecated("新的模拟算法不需要该数据")
    fun toNaviBody(): Body? {
        // Without both centers no body is returned.
        if (originCenter == null || oppositeCenter == null) {
            return null
        }
        return body
    }

    constructor(
        domain: Domain,
    ) : super(
        domain,
    )

    constructor(
        door: DoorEntity,
    ) : super(door)

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("name", name)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing key yields an empty name, not the default, and the setter fires a change
        // notification.
        name = reader.read("name", "")
    }

    override fun clone() =
        DoorEntity(
            this,
        )
}

/**
 * Read once from the current language setting when first accessed.
 */
val doorDefaultName = I18NUtil.currentSetting.door
