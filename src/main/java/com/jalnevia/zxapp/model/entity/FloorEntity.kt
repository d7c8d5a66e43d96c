/*
 * Models a floor as a Z value (workingValue) plus one group entity that holds the floor's
 * contents, with optional min and max filters and an on/off switch. Membership checks, the name
 * and child listing all go through that group. The range query adds elevator doors and levels
 * whose lower Z falls in the range the floor manager gives for this floor. Serialization stores
 * only the group's id, so restoreEntityById must run after deserializer to turn that id back into
 * a group.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.tree.BaseItem

class FloorEntity : BaseEntity {

    var workingValue by Observable( 0.0)
    var minFilter: Double? by Observable(null)
    var maxFilter: Double? by Observable(null)

    var baseGroup: GroupEntity
        private set

    /**存储的baseGroup ID，恢复时用于查找楼层组*/
    private var baseGroupID = -1L

    /** 与楼层组同名*/
    val name: String
        get() {
            return baseGroup.name
        }

    constructor(domain: Domain, floorZ: Double) : super(domain) {
        this.workingValue = floorZ
        baseGroup = GroupEntity(domain, BaseItem.Type.Floor)
    }

    constructor(groupEntity: GroupEntity, floorZ: Double) : super(groupEntity.domain){
        this.workingValue = floorZ
        baseGroup = groupEntity
    }

    fun notifyWorkingValue(value:Double){
        notifyInitiative {
            this.workingValue = value
        }
    }

    val allGroup: List<GroupEntity> get() {
        return listOf(baseGroup)
    }

    val selectGroup: GroupEntity get() {
        return baseGroup
    }

    fun exist(entity: BaseEntity): Boolean {
        return baseGroup.exist(entity, true)
    }

    private var switchOn = true

    /**
     * Uses a stack, taking the last added group first, so nested groups are walked depth-first;
     * groups are never returned, only non-group entities at any depth.
     */
    fun getAllChildren(): List<BaseEntity> {
        val queue = mutableListOf<GroupEntity>(baseGroup)
        val result = mutableListOf<BaseEntity>()
        while (queue.isNotEmpty()) {
            val groupEntity = queue.removeLast()
            for (entity in groupEntity.childrenList) {
                if (entity is GroupEntity) queue.add(entity) else result.add(entity)
            }
        }
        return result
    }

    /**
     * The range is half-open: for range (3.0, 6.0), a door with zScopeMin 3.0 is added but one at
     * 6.0 is not.
     */
    val entityInWorkingRange: List<BaseEntity> get() {
        val result = mutableListOf<BaseEntity>()
        result.addAll(getAllChildren())
        val range = domain.floorManager.getWorkingRange(this)
        domain.elevatorManager.listOfElevatorEntity.forEach {elevator ->
            elevator.doorSet.forEach {  door ->
                if (door.zScopeMin in range.first..<range.second) result.add(door)
            }
            elevator.levelSet.forEach {  level ->
                if (level.zScopeMin in range.first..<range.second) result.add(level)
            }
        }
        return result
    }

    fun getSwitchOn(): Boolean = switchOn

    /**
     * Every change raises the onFloorModify event on the domain, including the one made while
     * deserializing.
     */
    fun setSwitchOn(switchOn: Boolean) {
        this.switchOn = switchOn
        domain.notifyEvent("onFloorModify")
    }

    override fun clone(): FloorEntity {
        throw Exception("楼层不可复制")
    }

    override fun restoreEntityById() {
        val entity = domain.entityManager.getEntity(baseGroupID)
        // A missing id or a non-group entity gets a new floor group named from workingValue, which
        // is added to the entity map so later lookups find it.
        if (entity !is GroupEntity) {
            baseGroup =
                domain.groupManager.createFloorGroup(I18NUtil.getCurrentSetting().floorInitName(this.workingValue.toString()))
            domain.entityManager.addEntityToMap(baseGroup)
        } else {
            baseGroup = entity
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("workingValue", workingValue)
        // Each optional filter is written after a null flag so a stored zero is not read back as
        // absent.
        writer.write("minFilterNull", minFilter == null)
        minFilter?.let {
            writer.write("minFilter", it)
        }
        writer.write("maxFilterNull", maxFilter == null)
        maxFilter?.let {
            writer.write("maxFilter", it)
        }
        writer.write("baseGroupID",baseGroup.id.id)
        writer.write("switchOn", switchOn)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        workingValue =  reader.read("workingValue",0.0)
        val minNull = reader.read("minFilterNull",true)
        // A missing flag defaults to true, which gives null.
        minFilter = if (minNull) null else reader.read("minFilter",0.0)
        val maxNull = reader.read("maxFilterNull",true)
        maxFilter = if (maxNull) null else reader.read("maxFilter",0.0)
        baseGroupID = reader.read("baseGroupID",-1L)
        // Goes through setSwitchOn rather than the field, so loading also fires the modify event.
        setSwitchOn(reader.read("switchOn",true))
    }

}
