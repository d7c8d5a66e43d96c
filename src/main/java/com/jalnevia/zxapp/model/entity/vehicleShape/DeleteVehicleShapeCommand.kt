/*
 * Deletes a vehicle shape by removing it from the domain list and then notifying. Restoring
 * rebuilds it through the supplied callback before notifying and re-adding it.
 */
package com.jalnevia.zxapp.model.entity.vehicleShape

import com.jalnevia.zxapp.cmd.BaseDeleteCommand

class DeleteVehicleShapeCommand(vehicleShapeEntity: VehicleShapeEntity):BaseDeleteCommand<VehicleShapeEntity>(vehicleShapeEntity) {
    override fun deleteEntity() {
        domain.vehicleShapeManager.listOfVehicleShapeEntity.remove(entity)
        notifyDelete(entity)
    }
    /**
     * The notify comes before re-adding, the same order as CreateVehicleCommand.createEntity.
     */
    protected override fun restoreEntity(restore:(VehicleShapeEntity)->VehicleShapeEntity):VehicleShapeEntity{
        val vehicle = restore(VehicleShapeEntity(domain))
        notifyCreate(vehicle)
        domain.vehicleShapeManager.listOfVehicleShapeEntity.add(vehicle)
        return vehicle
    }
}
