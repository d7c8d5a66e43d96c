/*
 * Deletes a level door and restores it on undo. Unlike plain doors, no floor is removed or
 * restored.
 */
package com.jalnevia.zxapp.model.entity.door

import com.jalnevia.zxapp.cmd.BaseDeleteCommand

class DeleteLevelDoorCommand(doorEntity: LevelDoorEntity) :
    BaseDeleteCommand<LevelDoorEntity>(doorEntity) {
    override fun deleteEntity() {
        domain.doorManager.listOfDoorEntity.remove(entity)
        entity.onDelete()
        notifyDelete(entity)
        entity.notifyDelete()
    }

    override fun restoreEntity(restore: (LevelDoorEntity) -> LevelDoorEntity): LevelDoorEntity {
        // A fresh LevelDoorEntity is filled by the callback, then relinked by the usual
        // four-vector rule and put back in the list.
        val door = restore(LevelDoorEntity(domain))
        if (door.originCenter == null || door.originDirection == null || door.oppositeCenter == null || door.oppositeDirection == null) {
            door.refindRoomRef()
        } else {
            door.refindRoomRefWithoutCheckOppositeValidation()
        }
        door.notifyCreate()
        notifyCreate(door)
        domain.doorManager.listOfDoorEntity.add(door)
        return door
    }
}
