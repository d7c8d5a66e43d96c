/*
 * Builds a door, links it to rooms, announces it and adds it to the domain's door list as one
 * undoable create step. Undo takes it out of the list and fires the delete hooks, reversing
 * createEntity.
 */
package com.jalnevia.zxapp.model.entity.door

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain

internal class CreateDoorCommand(
    domain: Domain,
    private var name: String = "",
    private var color: Color = Color.Green,
    private var width: Float = 0.0f,
    private var isExit: Boolean = true,
    private var originCenter: Vector3f? = null,
    private var originDirection: Vector3f? = null,
    private var oppositeCenter: Vector3f? = null,
    private var oppositeDirection: Vector3f? = null
) :
    BaseCreateCommand<DoorEntity>(domain) {
    /**
     * When any of the four vectors is null, the plain refindRoomRef runs; only when all four are
     * given is the variant without the opposite check used.
     */
    override fun createEntity(): DoorEntity {
        val door = createDoor(domain,
            name, color, width, isExit,
            originCenter, originDirection, oppositeCenter, oppositeDirection
        )
        if (originCenter == null || originDirection == null || oppositeCenter == null || oppositeDirection == null) {
            door.refindRoomRef()
        } else {
            door.refindRoomRefWithoutCheckOppositeValidation()
        }
        door.notifyCreate()
        this.notifyCreate(door)
        // The door enters the shared list only after both create notifications have fired.
        domain.doorManager.listOfDoorEntity.add(door)
        return door
    }

    /**
     * Reverses createEntity: the list removal comes first, and the command's notification now
     * precedes the entity's own, the opposite of creation.
     */
    override fun undoFun() {
        domain.doorManager.listOfDoorEntity.remove(entity)
        entity.onDelete()
        notifyDelete(entity)
        entity.notifyDelete()
    }
}
