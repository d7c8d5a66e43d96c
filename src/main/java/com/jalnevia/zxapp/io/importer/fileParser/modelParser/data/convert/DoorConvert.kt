/*
 * Turns one EgressDoor into a DoorEntity in three stages. convertToEntity builds the entity from
 * the geometry worked out by DoorBaseConvert. addToDomain registers it with the door manager and
 * the entity map. solvedReference then links it to rooms and a floor. Both later stages do nothing
 * unless convertToEntity has already set doorEntity.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.door.createDoor
import merlin.data.AMerlinObj
import merlin.data.egress.geom.EgressDoor

class DoorConvert(door: EgressDoor) : DoorBaseConvert("", door) {

    /**
     * Set only by convertToEntity and null before it runs.
     */
    var doorEntity: DoorEntity? = null

    /**
     * Casts the base object and throws if obj is null.
     */
    val door: EgressDoor
        get() = obj!! as EgressDoor

    override fun convertToEntity(domain: Domain) {
        doorEntity = createDoor(
            domain = domain,
            name = getNameWithPrefix(door.name),
            color = color,
            width = width,
            isExit = isExit,
            originCenter = originCenter,
            originDirection = originDirection,
            oppositeCenter = oppositeCenter,
            oppositeDirection = oppositeDirection
        )

        // Visibility is copied from the source door after the entity is created.
        doorEntity!!.visible = door.isVisible
    }

    override fun addToDomain(domain: Domain) {
        if (doorEntity != null) {
            doorEntity!!.notifyCreate()
            notifyCreate(doorEntity!!)
            domain.doorManager.listOfDoorEntity.add(doorEntity!!)
            domain.entityManager.addEntityToMap(doorEntity!!)
        }
    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
        if (doorEntity != null) {
            // When both sides have a centre and a direction, rooms are found without checking that
            // the opposite side is valid; otherwise refindRoomRef is used.
            if (
                originCenter != null
                && originDirection != null
                && oppositeCenter != null
                && oppositeDirection != null
            ) {
                doorEntity!!.refindRoomRefWithoutCheckOppositeValidation()
            } else {
                doorEntity!!.refindRoomRef()
            }

            // Floor linking uses objEntityMap to reach the other converters.
            connectEntityToFloor(door, doorEntity!!, domain, objEntityMap)
        }
    }

}
