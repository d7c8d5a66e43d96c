/*
 * Models the final go-to-exits behaviour action, which targets either any door or a chosen set of
 * doors. Chosen doors are written as ids and kept as raw ids after deserializer. restoreEntityById
 * then looks them up in the entity manager, and it must run after loading to fill specifyDoors.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity

class GoToExitsActionEntity(domain: Domain, behaviour: BehaviourEntity) : BehaviourActionEntity(domain, behaviour) {
    override var name: String by Observable(I18NUtil.getCurrentSetting().goToExits)

    override var isFinal: Boolean = true

    // 去哪些门
    var goToExitsType: GoToExitsType by Observable(GoToExitsType.Any)

    var specifyDoors: MutableList<DoorEntity> by Observable(mutableListOf())

    /**
     * Holds ids between deserializer and restoreEntityById, and only restoreEntityById reads it.
     */
    private var readIds: List<Long> = listOf()

    fun setSpecifyDoorsValue(doors: List<DoorEntity>) {
        specifyDoors.clear()
        specifyDoors.addAll(doors)
        // 列表是原地修改的，需要手动通知
        notify(::specifyDoors, specifyDoors)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).also {
            it.write("goToExitsType", goToExitsType.value)
            it.writeList("specifyDoors", specifyDoors.map { e ->
                return@map e.id.id
            })
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The stored number is read back as an ordinal. This matches the written value because Any
        // is 0 and Specify is 1.
        goToExitsType = GoToExitsType.values()[reader.read("goToExitsType", 0)]
        readIds = reader.readList<Long>("specifyDoors", -1)
    }

    /**
     * Clearing first keeps a repeated call from duplicating doors. Ids with no matching entity are
     * dropped.
     */
    override fun restoreEntityById() {
        specifyDoors.clear()
        for (id in readIds) {
            val door = domain.entityManager.getEntity(id) as DoorEntity?
            if (door != null) {
                specifyDoors.add(door)
            }
        }
    }

    override fun clone(): BaseEntity {
        return GoToExitsActionEntity(domain, behaviour).also {
            cloneBaseFieldsFromOther(it, this)
            it.goToExitsType = goToExitsType
            // The source and the clone share the same door objects in separate lists.
            it.specifyDoors.addAll(specifyDoors)
        }
    }

    enum class GoToExitsType(val value: Int) {
        // 去任意门
        Any(0),

        // 去指定门
        Specify(1)
    }
}
