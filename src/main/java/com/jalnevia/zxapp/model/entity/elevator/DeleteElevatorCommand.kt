/*
 * Deletes an elevator by removing it from the manager's list and shape map, then sends delete
 * notifications. Restoring rebuilds the entity through a callback and registers it again.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity

class DeleteElevatorCommand(elevator: ElevatorEntity) : BaseDeleteCommand<ElevatorEntity>(elevator){
    override fun deleteEntity() {
        domain.elevatorManager.listOfElevatorEntity.remove(this.entity)
        domain.elevatorManager.elevatorShapeEntityMap.remove(this.entity.elevatorShape!!)

        this.entity.elevatorShape?.notifyDelete()
        super.notifyDelete(this.entity)
    }

    protected override fun restoreEntity(restore: (ElevatorEntity) -> ElevatorEntity): ElevatorEntity {

        // The callback fills a fresh entity for this domain. The restored entity is registered
        // before any create notification goes out.
        val e = restore(ElevatorEntity(domain))

        domain.elevatorManager.listOfElevatorEntity.add(e)
        domain.elevatorManager.elevatorShapeEntityMap.put(e.elevatorShape!!, e)
        e.elevatorShape?.notifyCreate()

        super.notifyCreate(e)

        return e
    }
}
