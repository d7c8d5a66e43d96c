/*
 * Undoable deletion of a level: deleteEntity drops its door references, removes it from the room
 * manager's list and notifies, while restoreEntity registers a rebuilt level and re-links
 * neighbouring ramps and stairs.
 */
package com.jalnevia.zxapp.model.entity.room

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity

class DeleteLevelCommand (level: LevelEntity) : BaseDeleteCommand<LevelEntity>(level){
    override fun deleteEntity() {
        domain.roomManager.removeDoorRef(entity)
        domain.roomManager.listOfRoomEntity.remove(entity)
        entity.notifyDelete()
        notifyDelete(entity)
    }
    override fun restoreEntity(restore: (LevelEntity)->LevelEntity): LevelEntity {
        // The blank level only seeds the restore callback, and whatever the callback returns is
        // what gets registered and notified.
        val restoredEntity=restore(LevelEntity(domain, emptyList()))
        domain.roomManager.listOfRoomEntity.add(restoredEntity)
        restoredEntity.notifyCreate()
        notifyCreate(restoredEntity)
        restoredEntity.affectNeighbourhoodRampStairs()
        return restoredEntity
    }
}
