/*
 * Holds a behaviour action that targets a list of rooms kept as generic entities. It follows the
 * same load order as the refuge action: deserializer fills roomsId, then restoreEntityById turns
 * those ids into entities.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable
import com.jalnevia.zxapp.utils.clearAndAddAll

class GoToRoomsActionEntity(domain: Domain, behaviour: BehaviourEntity) :
    BehaviourActionEntity(domain, behaviour) {
    override var name by this.Observable(I18NUtil.currentSetting.goToRooms)

    /**
     * Replaces the contents in place and calls notify, because changing the list's contents does
     * not go through the property setter.
     */
    fun setRoomsValue(list: List<BaseEntity>) {
        rooms.clear()
        rooms.addAll(list)
        this.notify(this::rooms, rooms)
    }

    /**
     * 指定房间列表
     */
    var rooms by this.Observable(mutableListOf<BaseEntity>())

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.writeList("rooms", rooms.map { it.id.id })
        return writer
    }

    /**
     * 房间
     */
    private val roomsId = mutableListOf<Long>()

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // Missing ids fall back to -1 here, while the refuge action uses 0.
        roomsId.clearAndAddAll(reader.readList("rooms", -1L))
    }

    /**
     * No type cast is applied, so any entity the id resolves to is accepted; ids that resolve to
     * nothing are skipped.
     */
    override fun restoreEntityById() {
        rooms.clear()
        rooms.addAll(roomsId.mapNotNull { domain.entityManager.getEntity(it) })
    }

    override fun clone(): BaseEntity {
        val entity = GoToRoomsActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(entity, this)
        entity.rooms.addAll(rooms)
        return entity
    }
}
