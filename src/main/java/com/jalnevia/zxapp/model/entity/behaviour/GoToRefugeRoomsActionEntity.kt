/*
 * Holds the settings of a behaviour action that targets refuge rooms: a mode and three lists of
 * chosen rooms, stairs and ramps. Entity references are saved as ids. serializer writes each list
 * as ids, and deserializer only fills the private id lists. restoreEntityById must run after
 * deserializer to turn those ids back into entity objects. The set*Value methods replace a list's
 * contents in place and then raise a change notification.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.utils.clearAndAddAll

/**
 * 去避难房间行为
 */
class GoToRefugeRoomsActionEntity(domain: Domain, behaviour: BehaviourEntity) :
    BehaviourActionEntity(domain, behaviour) {
    /**
     * The numeric value is what gets persisted, and deserializer uses it as an index into
     * declaration order, so Any must stay at 0 and Specify at 1.
     */
    enum class GoToRefugeRoomsType(val value: Int) {
        Any(0),
        Specify(1),
    }

    override var name by this.Observable(I18NUtil.currentSetting.goToRefugeRooms)

    /**
     * 类型
     */
    var goToRefugeRoomsType by this.Observable(GoToRefugeRoomsType.Any)
    /**
     * The list is changed in place, which never goes through the property setter, so notify is
     * called by hand to report the new contents; the same pattern is used for stairs and ramps.
     */
    fun setSpecifyRoomsValue(doors: List<RoomEntity>) {
        specifyRooms.clear()
        specifyRooms.addAll(doors)
        this.notify(this::specifyRooms, specifyRooms)
    }

    /**
     * 指定房间列表
     */
    var specifyRooms by this.Observable(mutableListOf<RoomEntity>())
    fun setSpecifyStairsValue(s: List<StairEntity>) {
        specifyStairs.clear()
        specifyStairs.addAll(s)
        this.notify(this::specifyStairs, specifyStairs)
    }

    /**
     * 指定疏散楼梯
     */
    var specifyStairs by this.Observable(mutableListOf<StairEntity>())
    fun setSpecifyRampsValue(s: List<RampEntity>) {
        specifyRamps.clear()
        specifyRamps.addAll(s)
        this.notify(this::specifyRamps, specifyRamps)
    }

    /**
     * 指定疏散坡道
     */
    var specifyRamps by this.Observable(mutableListOf<RampEntity>())

    /**
     * Ids that resolve to no entity are dropped by mapNotNull, so a list can come back shorter
     * than it was saved; an id that maps to an entity of another type makes the cast throw.
     */
    override fun restoreEntityById() {
        specifyRooms.clear()
        specifyRooms.addAll(roomIds.mapNotNull { domain.entityManager.getEntity(it) as RoomEntity? })
        specifyStairs.clear()
        specifyStairs.addAll(stairIds.mapNotNull { domain.entityManager.getEntity(it) as StairEntity? })
        specifyRamps.clear()
        specifyRamps.addAll(rampIds.mapNotNull { domain.entityManager.getEntity(it) as RampEntity? })
    }

    /**
     * 房间LIds
     */
    private val roomIds = mutableListOf<Long>()

    /**
     * 楼梯Ids
     */
    private val stairIds = mutableListOf<Long>()

    /**
     * 坡道Ids
     */
    private val rampIds = mutableListOf<Long>()

    /**
     * Only ids are written, through it.id.id, so referenced entities are not embedded.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("goToRefugeRoomsType", this.goToRefugeRoomsType.value)
        writer.writeList("specifyRooms", specifyRooms.map { it.id.id })
        writer.writeList("specifyStairs", specifyStairs.map { it.id.id })
        writer.writeList("specifyRamps", specifyRamps.map { it.id.id })
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing key falls back to 0, which gives Any; a stored 1 gives Specify.
        this.goToRefugeRoomsType =
            GoToRefugeRoomsType.values()[reader.read("goToRefugeRoomsType", 0).toInt()]
        roomIds.clearAndAddAll(reader.readList("specifyRooms", 0L))
        stairIds.clearAndAddAll(reader.readList("specifyStairs", 0L))
        rampIds.clearAndAddAll(reader.readList("specifyRamps", 0L))
    }


    /**
     * The copy starts from the constructor defaults, then gets the same entity references added to
     * its own new lists, so the two actions share room, stair and ramp objects but not the lists.
     */
    override fun clone(): BaseEntity {
        val entity = GoToRefugeRoomsActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(entity, this)
        entity.goToRefugeRoomsType = this.goToRefugeRoomsType
        entity.specifyRooms.addAll(specifyRooms)
        entity.specifyStairs.addAll(specifyStairs)
        entity.specifyRamps.addAll(specifyRamps)
        return entity
    }

    /**
     * 最后一步
     */
    override var isFinal: Boolean = true

}
