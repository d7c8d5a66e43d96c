/*
 * Undoable deletion of a room that also remembers its floor. deleteEntity detaches the room from
 * doors, its floor and the room list before notifying. restoreEntity registers the rebuilt room,
 * then puts it back on that floor and re-links ramps, stairs and doors.
 */
package com.jalnevia.zxapp.model.entity.room

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.FloorEntity

class DeleteRoomCommand(room: RoomEntity)
    : BaseDeleteCommand<RoomEntity>(room) {

    // Remember the floor the room sat on so it can be put back there on restore
    private val floorEntityId = domain.floorManager.locateFloor(room)?.id?.id

    /**
     * The floor is looked up by id on each access, so it is null when no floor was recorded or the
     * id no longer resolves.
     */
    private val floorEntity
        get() = floorEntityId?.let {
            domain.entityManager.getEntity(it) as FloorEntity?
        }

    override fun deleteEntity() {
        domain.roomManager.removeDoorRef(entity)
        domain.floorManager.removeEntity(entity)
        domain.roomManager.listOfRoomEntity.remove(entity)
        entity.notifyDelete()
        notifyDelete(entity)
    }

    override fun restoreEntity(restore: (RoomEntity)->RoomEntity): RoomEntity {
        val restoredEntity=restore(RoomEntity(domain, emptyList(), emptyList()))
        domain.roomManager.listOfRoomEntity.add(restoredEntity)
        restoredEntity.notifyCreate()
        notifyCreate(restoredEntity)
        // The room goes back onto the floor at its zScopeMin, and this step is skipped when no
        // floor is found.
        floorEntity?.let {
            domain.floorManager.createEntityToFloor(
                restoredEntity,
                restoredEntity.zScopeMin, it
            )
        }
        restoredEntity.affectNeighbourhoodRampStairs()
        restoredEntity.affectNeighbourhoodDoors()
        return restoredEntity

    }
}
