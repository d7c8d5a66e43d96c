/*
 * Deletes a ramp and can restore it together with its floor membership. The init block records the
 * id of the floor the ramp sits on when the command is built. deleteEntity removes the ramp from
 * the ramp list and from its floor, drops its implicit doors and announces the deletion.
 * restoreEntity rebuilds a RampEntity through the supplied restore function and registers it
 * again. If a floor id was recorded, it also puts the ramp back on that floor.
 */
package com.jalnevia.zxapp.model.entity.ramp

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.FloorEntity
import kotlin.math.min

class DeleteRampCommand(ramp: RampEntity) : BaseDeleteCommand<RampEntity>(ramp) {
    /**
     * Holds only the floor's id, and is null when locateFloor found no floor for the ramp.
     */
    private val floorEntityId: Long?

    init {
        val floorEntity = domain.floorManager.locateFloor(ramp)
        floorEntityId = floorEntity?.id?.id
    }

    private fun getFloorEntity(): FloorEntity? {
        // Looks the floor up by id at restore time and casts the result with as FloorEntity.
        return floorEntityId?.let { domain.entityManager.getEntity(it) as FloorEntity }
    }

    override fun deleteEntity() {
        domain.rampManager.listOfRampEntity.remove(entity)
        domain.floorManager.removeEntity(entity)
        domain.doorManager.deleteImplicitDoor(entity.startDoor)
        domain.doorManager.deleteImplicitDoor(entity.endDoor)
        entity.onDelete()
        entity.notifyDelete()
        notifyDelete(entity)
    }

    protected override fun restoreEntity(restore: (RampEntity) -> RampEntity): RampEntity {
        return restore(RampEntity(domain)).also {
            it.notifyCreate()
            notifyCreate(it)
            domain.doorManager.createImplicitDoor(it.startDoor)
            domain.doorManager.createImplicitDoor(it.endDoor)
            domain.rampManager.listOfRampEntity.add(it)
            val floorEntity = getFloorEntity()
            if (floorEntity != null)
                // Uses the same lower-door z as on creation, but names the recorded floor
                // explicitly.
                domain.floorManager.createEntityToFloor(
                    it,
                    min(
                        it.startDoor.doorCenter.z,
                        it.endDoor.doorCenter.z
                    ), floorEntity
                )
        }
    }

}
