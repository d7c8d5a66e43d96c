/*
 * Joins door creation and placing the door on a floor into one command. Execute runs the inner
 * create command, then a floor command built from the new door and its zScopeMin. Undo runs them
 * backwards, so the floor link is undone before the door itself is removed.
 */
package com.jalnevia.zxapp.model.entity.door

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorManager.CreateEntityToFloorCommand

class CreateDoorToFloorCommand(
    private val domain: Domain,
    name: String = "",
    color: Color = Color.Green,
    width: Float = 0.0f,
    isExit: Boolean = true,
    originCenter: Vector3f? = null,
    originDirection: Vector3f? = null,
    oppositeCenter: Vector3f? = null,
    oppositeDirection: Vector3f? = null
) : Command() {

    /**
     * Built once from the constructor arguments; every execute and undo goes through this same
     * instance.
     */
    private val createCommand =
        CreateDoorCommand(
            domain,
            name,
            color,
            width,
            isExit,
            originCenter,
            originDirection,
            oppositeCenter,
            oppositeDirection
        )
    /**
     * Needs the door from the first execute, so it cannot be set up in the constructor.
     */
    private lateinit var floorCommand: CreateEntityToFloorCommand

    override fun execute() {
        createCommand.execute()
        // The floor command is created once, on the first execution
        if (!::floorCommand.isInitialized) {
            val doorEntity = createCommand.entity
            // The door's lowest z bound is passed as the height used to place it on a floor.
            floorCommand = domain.floorManager.createEntityToFloor(doorEntity, doorEntity.zScopeMin)
        }
        floorCommand.execute()
    }

    override fun undo() {
        // Covers an undo issued before any execute, when no floor command exists yet.
        if (::floorCommand.isInitialized) {
            floorCommand.undo()
        }
        createCommand.undo()
    }

}
