/*
 * Turns an imported elevator door into a LevelDoorEntity from the color, width, exit flag, centers
 * and directions that DoorBaseConvert holds. The calls follow the same order: convert, add to
 * domain, then resolve references. Each step after conversion does nothing if no entity was made.
 * Reference resolution picks one of two room lookups, depending on how much geometry is known.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity
import com.jalnevia.zxapp.model.entity.door.createLevelDoor

import merlin.data.AMerlinObj
import merlin.data.egress.elevators.ElevatorDoor

class ElevatorLevelDoorConvert(door: ElevatorDoor) : DoorBaseConvert("", door) {
    /**
     * Casts the wrapped obj and throws if obj is null or is not an ElevatorDoor.
     */
    val door: ElevatorDoor
        get() = obj!! as ElevatorDoor

    /**
     * Stays null until convertToEntity runs.
     */
    var levelDoorEntity: LevelDoorEntity? = null
    override fun convertToEntity(domain: Domain) {
        // The inherited values are passed exactly as they stand, so any of the centers or
        // directions may be null here.
        levelDoorEntity = createLevelDoor(
            domain,
            getNameWithPrefix(door.getName()),
            color, width,
            isExit,
            originCenter,
            originDirection,
            oppositeCenter,
            oppositeDirection
        )
        levelDoorEntity!!.visible = door.isVisible
    }

    override fun addToDomain(domain: Domain) {
        if (levelDoorEntity != null) {
            // Create notifications fire before the door joins the door list and the entity map.
            levelDoorEntity!!.notifyCreate()
            notifyCreate(levelDoorEntity!!)
            domain.doorManager.listOfDoorEntity.add(levelDoorEntity!!)
            domain.entityManager.addEntityToMap(levelDoorEntity!!)
        }
    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
        if (levelDoorEntity != null) {
            // If all four origin and opposite values are set, the lookup that skips opposite
            // validation is used; if any of them is null, refindRoomRef is used.
            if (originCenter != null && originDirection != null && oppositeCenter != null && oppositeDirection != null) levelDoorEntity!!.refindRoomRefWithoutCheckOppositeValidation() else levelDoorEntity!!.refindRoomRef()
        }
    }
}
