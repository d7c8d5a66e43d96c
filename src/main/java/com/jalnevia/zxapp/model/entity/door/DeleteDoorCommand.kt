/*
 * Deletes a door from the door list and from its floor, and on restore rebuilds it from saved
 * data. The restored door is relinked to rooms, announced and put back on the floor it stood on
 * when the command was built, if that floor was found.
 */
package com.jalnevia.zxapp.model.entity.door

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.FloorEntity

class DeleteDoorCommand(
    doorEntity: DoorEntity
) :
    BaseDeleteCommand<DoorEntity>(doorEntity) {

    //用于缓存原floor的id
    private val floorEntityId = domain.floorManager.locateFloor(doorEntity)?.id?.id

    private fun getFloorEntity(): FloorEntity? {
        // Looks the floor up by id at restore time rather than holding the floor object.
        return floorEntityId?.let { domain.entityManager.getEntity(it) as FloorEntity }
    }

    override fun deleteEntity() {
        domain.doorManager.listOfDoorEntity.remove(entity)
        domain.floorManager.removeEntity(entity)
        entity.onDelete()
        notifyDelete(entity)
        entity.notifyDelete()
    }

    override fun restoreEntity(restore: (DoorEntity) -> DoorEntity): DoorEntity {
        // The callback fills a fresh DoorEntity; room linking then follows the same four-vector
        // rule as creation.
        val door = restore(DoorEntity(domain))
        if (door.originCenter == null || door.originDirection == null || door.oppositeCenter == null || door.oppositeDirection == null) {
            door.refindRoomRef()
        } else {
            door.refindRoomRefWithoutCheckOppositeValidation()
        }
        door.notifyCreate()
        notifyCreate(door)
        domain.doorManager.listOfDoorEntity.add(door)
        // The door is back in the list before it is placed on the floor.
        getFloorEntity()?.let { floorEntity ->
            domain.floorManager.createEntityToFloor(
                door,
                door.zScopeMin,
                floorEntity
            )
        }
        return door
    }

}
