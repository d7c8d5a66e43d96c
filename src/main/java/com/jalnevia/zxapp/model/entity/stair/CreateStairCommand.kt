/*
 * Builds a stair entity from its construction parameters, registers it with the domain and
 * supports undo. createEntity names the stair and both of its doors, then sets widths, end
 * positions and thread sizes. It sends create notifications, adds an implicit door for each end
 * and appends the stair to the stair manager's list. undoFun removes these registrations again.
 */
package com.jalnevia.zxapp.model.entity.stair

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain

internal class CreateStairCommand(
    domain: Domain,
    private val stairName: String,
    private val startDoorName: String,
    private val endDoorName: String,
    private val width: Float,
    private val startDoorWidth: Float,
    private val endDoorWidth: Float,
    private val startCenter: Vector3f,
    private val startDirection: Vector3f,
    private val endCenter: Vector3f,
    private val endDirection: Vector3f,
    private val threadRiseValue: Float,
    private val threadRunValue: Float,
    private val color: Color,
): BaseCreateCommand<StairEntity>(domain) {
    override fun createEntity(): StairEntity {
        val stair = StairEntity(domain)
        stair.name = stairName
        stair.startDoor.name = startDoorName
        stair.endDoor.name = endDoorName
        stair.startDoor.width = startDoorWidth
        stair.endDoor.width = endDoorWidth
        stair.width = width
        stair.setStart(startCenter.clone(), startDirection.clone())
        stair.setEnd(endCenter.clone(), endDirection.clone())
        stair.threadRise = threadRiseValue
        stair.threadRun = threadRunValue

        // Called with both argument values, after the ends and widths have been set.
        stair.refindRefRoom(true)
        stair.refindRefRoom(false)

        // Only the RGB channels are taken over; alpha and color space fall back to their defaults
        stair.color = Color(color.red, color.green, color.blue)
        // The notifications go out before the implicit doors are created and before the stair is
        // listed.
        stair.notifyCreate()
        this.notifyCreate(stair)

        domain.doorManager.createImplicitDoor(stair.startDoor)
        domain.doorManager.createImplicitDoor(stair.endDoor)

        domain.stairManager.listOfStairEntity.add(stair)

        return stair
    }
    /**
     * Works in the opposite order from createEntity: the stair leaves the list and its implicit
     * doors are deleted before onDelete and the delete notifications run.
     */
    override fun undoFun() {
        domain.stairManager.listOfStairEntity.remove(entity)
        domain.doorManager.deleteImplicitDoor(entity.startDoor)
        domain.doorManager.deleteImplicitDoor(entity.endDoor)
        entity.onDelete()

        entity.notifyDelete()
        this.notifyDelete(entity)
    }
}
