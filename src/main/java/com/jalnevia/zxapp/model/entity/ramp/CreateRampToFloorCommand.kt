/*
 * Combines ramp creation and placing the new ramp on a floor into one undoable command. The inner
 * CreateRampCommand is built once, at construction. execute runs it, then builds the floor
 * placement command from the created entity only on the first run, and then runs that command.
 * undo reverses the two steps in the opposite order.
 */
package com.jalnevia.zxapp.model.entity.ramp

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorManager
import kotlin.math.min

class CreateRampToFloorCommand(
    private val domain: Domain,
    rampName: String,
    startDoorName: String,
    endDoorName: String,
    width: Float,
    startDoorWidth: Float,
    endDoorWidth: Float,
    startCenter: Vector3f,
    startDirection: Vector3f,
    endCenter: Vector3f,
    endDirection: Vector3f,
    inclineAngle: Float,
    inclineTangent: Float,
    color: Color,
) : Command() {
    private val createCommand = CreateRampCommand(
        domain,
        rampName,
        startDoorName,
        endDoorName,
        width,
        startDoorWidth,
        endDoorWidth,
        startCenter,
        startDirection,
        endCenter,
        endDirection,
        inclineAngle,
        inclineTangent,
        color
    )
    /**
     * Set on the first execute and reused on every later execute, so the floor target is fixed by
     * the first run.
     */
    private lateinit var floorCommand: FloorManager.CreateEntityToFloorCommand
    override fun execute() {
        createCommand.execute()
        if (!this::floorCommand.isInitialized) {
            val entity = createCommand.entity
            // Places the ramp at the lower door height: doors at z=0 and z=3 give 0.
            floorCommand =
                domain.floorManager.createEntityToFloor(
                    entity,
                    min(
                        entity.startDoor.doorCenter.z,
                        entity.endDoor.doorCenter.z
                    ),
                )
        }
        floorCommand.execute()
    }

    override fun undo() {
        // Without this guard, undo before any execute would throw
        // UninitializedPropertyAccessException.
        if (this::floorCommand.isInitialized) {
            floorCommand.undo()
        }
        createCommand.undo()
    }
}
