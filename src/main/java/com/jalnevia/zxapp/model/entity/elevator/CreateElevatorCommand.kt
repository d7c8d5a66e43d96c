/*
 * Builds an elevator entity from the given room, floors and motion settings, then registers it
 * with the domain's elevator manager in two places: its elevator list and a map from elevator
 * shape to elevator. createEntity builds the entity, sends create notifications and registers it.
 * undoFun removes the entity from the same two collections and sends delete notifications.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity

class CreateElevatorCommand(
    domain: Domain,
    private val name: String,
    private val room: RoomEntity,
    private val doors: List<DoorEntity>,
    topFloorEntity: FloorEntity,
    bottomFloorEntity: FloorEntity,
    private val initFloorEntity: FloorEntity,
    private val direction: Vector3f,
    private val openCloseTime: Float,
    private val acceleration: Float,
    private val maxSpeed: Float,
    private val callDistance: Float,
    private val nominalLoad: Float,
    private val type: ElevatorEntity.ElevatorType,
) : BaseCreateCommand<ElevatorEntity>(domain) {

    private val topFloor: FloorEntity = topFloorEntity
    private val bottomFloor: FloorEntity = bottomFloorEntity

    override fun undoFun() {
        domain.elevatorManager.listOfElevatorEntity.remove(entity)
        // The shape is the map key, so elevatorShape must be non-null here. Otherwise `!!` throws
        // before any delete notification is sent.
        domain.elevatorManager.elevatorShapeEntityMap.remove(entity.elevatorShape!!)
        entity.elevatorShape?.notifyDelete()
        super.notifyDelete(entity)
    }

    override fun createEntity(): ElevatorEntity {

        val e =
            ElevatorEntity(
                domain=domain,
                roomEntity=room,
                topFloor=topFloor,
                bottomFloor=bottomFloor,
                initFloor=initFloorEntity,
                direction=direction,
                openCloseTime=openCloseTime
            )

        // Only some settings go through the constructor. Name, speed, type, call distance and load
        // are set afterwards on the new entity.
        e.name = name
        e.acceleration = acceleration
        e.maxSpeed = maxSpeed
        e.type = type
        e.callDistance = callDistance
        e.nominalLoad = nominalLoad

        e.elevatorShape?.notifyCreate()
        super.notifyCreate(e)
        // Registration happens after both notifications, and the non-null shape becomes the
        // entity's key in the shape map.
        domain.elevatorManager.listOfElevatorEntity.add(e)
        domain.elevatorManager.elevatorShapeEntityMap.put(e.elevatorShape!!, e)

        return e
    }
}
