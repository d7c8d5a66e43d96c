/*
 * Records before and after values for selected characteristic settings of a people profile entity,
 * and writes one side of them back through setCharacteristic so the same data serves both execute
 * and undo. Each property is a Pair holding the old value first and the new value second. A null
 * property leaves that setting alone. execute and undo both go through valueSetter, which applies
 * the non-null pairs in a fixed order; that order matters because the shape type step also changes
 * the linked vehicle shape.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity

class UpdatePeopleProfileCharacteristicCommand(peopleProfile: PeopleProfileEntity) :
    BaseUpdateCommand<PeopleProfileEntity>(peopleProfile) {

    var priorityLevel: Pair<Int, Int>? = null
    var shapeType: Pair<ShapeType, ShapeType>? = null
    var reduceToResolveCongestion: Pair<Boolean, Boolean>? = null
    var reductionFactor: Pair<Float, Float>? = null
    var reduceToMoveThroughNarrow: Pair<Boolean, Boolean>? = null
    var minimumDiameter: Pair<Float, Float>? = null
    var vehicleShapeEntityId: Pair<Long?, Long?>? = null

    override fun valueSetter(vp: ValueType) {
        priorityLevel?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setCharacteristic(value)
        }
        shapeType?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setCharacteristic(shapeType = value)
            // Choosing Polygon links the first shape in
            // domain.vehicleShapeManager.listOfVehicleShapeEntity, so that list must not be empty
            // or first() throws; any other shape type clears the link.
            if (entity.characteristic.shapeType == ShapeType.Polygon) {
                entity.setCharacteristic(vehicleShapeEntity = domain.vehicleShapeManager.listOfVehicleShapeEntity.first())
            } else {
                entity.setCharacteristic(vehicleShapeEntity = null)
            }
        }
        reduceToResolveCongestion?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setCharacteristic(reduceToResolveCongestion = value)
        }
        reductionFactor?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setCharacteristic(reductionFactor = value)
        }
        reduceToMoveThroughNarrow?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setCharacteristic(reduceToMoveThroughNarrow = value)
        }
        minimumDiameter?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setCharacteristic(minimumDiameter = value)
        }
        // This step runs after the shape type step, so when both pairs are set the explicit id
        // replaces the polygon default. For example, undoing with old values (Polygon, 42) first
        // links the list's first shape, then entity 42.
        vehicleShapeEntityId?.let {
            val value = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            val shape = if (value != null) {
                // A non-null id must resolve to an existing VehicleShapeEntity, or the !! or the
                // cast throws.
                domain.entityManager.getEntity(value)!! as VehicleShapeEntity
            } else {
                null
            }
            entity.setCharacteristic(vehicleShapeEntity = shape)
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }

}
