/*
 * Wraps a stair creation command so that creating the stair and placing it on a floor form one
 * undoable step. execute runs the creation first and then the floor placement. undo reverses the
 * two in the opposite order.
 */
package com.jalnevia.zxapp.model.entity.stair

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.FloorManager

import kotlin.math.min

class CreateStairToFloorCommand(
    private val domain: Domain,
    stairName: String,
    startDoorName: String,
    endDoorName: String,
    width: Float,
    startDoorWidth: Float,
    endDoorWidth: Float,
    startCenter: Vector3f,
    startDirection: Vector3f,
    endCenter: Vector3f,
    endDirection: Vector3f,
    threadRiseValue: Float,
    threadRunValue: Float,
    color: Color,

): Command() {
    private val createCommand = CreateStairCommand(
        domain,
        stairName,
        startDoorName,
        endDoorName,
        width,
        startDoorWidth,
        endDoorWidth,
        startCenter,
        startDirection,
        endCenter,
        endDirection,
        threadRiseValue,
        threadRunValue,
        color,
    )

    /**
     * Built on the first execute and reused by later executes, so a redo does not ask the floor
     * manager for a new command.
     */
    private lateinit var floorCommand: FloorManager.CreateEntityToFloorCommand

    override fun execute() {
        createCommand.execute()

        if (!::floorCommand.isInitialized) {
            // Needs the created entity, so it runs after createCommand. The height passed is the
            // lower door center z; for doors at z 0 and z 3, it is 0.
            floorCommand = domain.floorManager.createEntityToFloor(
                createCommand.entity,
                min(
                    createCommand.entity.startDoor.doorCenter.z,
                    createCommand.entity.endDoor.doorCenter.z,
                )
            )
        }

        floorCommand.execute()
    }

    override fun undo() {
        // Skips the floor step if execute never ran, and undoes the floor placement before the
        // stair itself.
        if (::floorCommand.isInitialized) {
            floorCommand.undo()
        }
        createCommand.undo()
    }
}
