/*
 * Deletes a stair and can restore it, including its place on a floor. The floor is looked up when
 * the command is built, while the stair is still on it. restoreEntity puts the rebuilt stair back
 * on that floor.
 */
package com.jalnevia.zxapp.model.entity.stair

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.FloorEntity

import kotlin.math.min

class DeleteStairCommand(
    stair: StairEntity,
): BaseDeleteCommand<StairEntity>(stair) {
    /**
     * Null when the stair was on no floor, which makes restoreEntity skip floor placement.
     */
    private val floorEntityId: Long?
    init {
        floorEntityId = domain.floorManager.locateFloor(stair)?.id?.id
    }
    /**
     * Resolved through the entity manager by id on each read, instead of keeping the floor object.
     */
    private val floorEntity
        get() = floorEntityId?.let {
            domain.entityManager.getEntity(it) as FloorEntity
        }

    override fun deleteEntity() {
        domain.stairManager.listOfStairEntity.remove(entity)
        domain.floorManager.removeEntity(entity)
        domain.doorManager.deleteImplicitDoor(entity.startDoor)
        domain.doorManager.deleteImplicitDoor(entity.endDoor)
        entity.onDelete()

        entity.notifyDelete()
        this.notifyDelete(entity)
    }

    override fun restoreEntity(restore: (StairEntity) -> StairEntity): StairEntity {
        return restore(StairEntity(domain)).also {
            it.notifyCreate()
            this.notifyCreate(it)

            domain.doorManager.createImplicitDoor(it.startDoor)
            domain.doorManager.createImplicitDoor(it.endDoor)
            domain.stairManager.listOfStairEntity.add(it)

            // As in creation, the floor height is the lower of the two door center z values.
            floorEntity?.let { floorEntity ->
                domain.floorManager.createEntityToFloor(it, min(
                    it.startDoor.doorCenter.z,
                    it.endDoor.doorCenter.z,
                ), floorEntity)
            }
        }
    }
}
