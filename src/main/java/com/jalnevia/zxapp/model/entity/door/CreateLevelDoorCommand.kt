/*
 * Creates a level door as an undoable command, using the same steps as plain doors. The new entity
 * is linked to rooms, announced through both the entity's and the command's notifications, then
 * added to the domain's door list. Undo removes it from that list before running the delete hooks.
 * Unlike plain doors, nothing here places it on a floor.
 */
package com.jalnevia.zxapp.model.entity.door

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain

class CreateLevelDoorCommand(
    domain: Domain,
    private var name: String = "",
    private var color: Color = Color.Green,
    private var width: Float = 0.0f,
    private var isExit: Boolean = true,
    private var originCenter: Vector3f? = null,
    private var originDirection: Vector3f? = null,
    private var oppositeCenter: Vector3f? = null,
    private var oppositeDirection: Vector3f? = null
) : BaseCreateCommand<LevelDoorEntity>(domain) {
    override fun createEntity(): LevelDoorEntity {
        // Constructor values pass straight through, so a null vector stays null on the entity.
        val door = createLevelDoor(domain,
            name,
            color,
            width,
            isExit,
            originCenter,
            originDirection,
            oppositeCenter,
            oppositeDirection
        )
        // Any missing vector selects the full refindRoomRef; only a complete set of four uses the
        // variant without the opposite check.
        if (originCenter == null || originDirection == null || oppositeCenter == null || oppositeDirection == null) {
            door.refindRoomRef()
        } else {
            door.refindRoomRefWithoutCheckOppositeValidation()
        }
        door.notifyCreate()
        this.notifyCreate(door)
        domain.doorManager.listOfDoorEntity.add(door)
        return door
    }

    /**
     * Removal precedes onDelete so the list never holds a door that has been torn down.
     */
    override fun undoFun() {
        domain.doorManager.listOfDoorEntity.remove(entity)
        entity.onDelete()
        notifyDelete(entity)
        entity.notifyDelete()
    }
}
