/*
 * Builds a new ramp entity from the parameters captured at construction, registers it with the
 * domain, and reverses that registration on undo. createEntity copies the names, widths, start and
 * end geometry, incline and color onto a fresh RampEntity. It then announces the ramp, registers
 * both doors as implicit doors and adds the ramp to the ramp manager's list. undoFun removes the
 * ramp from that list first, then deletes its doors, then tears the entity down and announces the
 * deletion.
 */
package com.jalnevia.zxapp.model.entity.ramp

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain

internal class CreateRampCommand(
    domain: Domain,
    private val rampName: String,
    private val startDoorName: String,
    private val endDoorName: String,
    private val width: Float,
    private val startDoorWidth: Float,
    private val endDoorWidth: Float,
    private val startCenter: Vector3f,
    private val startDirection: Vector3f,
    private val endCenter: Vector3f,
    private val endDirection: Vector3f,
    private val inclineAngle: Float,
    private val inclineTangent: Float,
    private val color: Color,
) : BaseCreateCommand<RampEntity>(domain) {
    override fun createEntity(): RampEntity {
        return RampEntity(domain).also { ramp ->
            ramp.name = rampName
            ramp.startDoor.name = startDoorName
            ramp.endDoor.name = endDoorName
            ramp.startDoor.width = startDoorWidth
            ramp.endDoor.width = endDoorWidth
            ramp.width = width
            // Passes clones so that the ramp does not hold the command's own vector instances.
            ramp.setStart(startCenter.clone(), startDirection.clone())
            ramp.setEnd(endCenter.clone(), endDirection.clone())
            ramp.inclineAngle = this.inclineAngle
            ramp.inclineTangent = this.inclineTangent
            ramp.refindRefRoom(true)
            ramp.refindRefRoom(false)
            // Builds the color from red, green and blue only, so Compose's default alpha of 1
            // applies; an input with alpha 0.5 ends up fully opaque.
            ramp.color = Color(color.red, color.green, color.blue)
            ramp.notifyCreate()
            notifyCreate(ramp)
            domain.doorManager.createImplicitDoor(ramp.startDoor)
            domain.doorManager.createImplicitDoor(ramp.endDoor)
            domain.rampManager.listOfRampEntity.add(ramp)
        }
    }

    /**
     * Undoes the registrations of createEntity, taking the ramp out of the list before its doors
     * are deleted.
     */
    override fun undoFun() {
        domain.rampManager.listOfRampEntity.remove(entity)
        domain.doorManager.deleteImplicitDoor(entity.startDoor)
        domain.doorManager.deleteImplicitDoor(entity.endDoor)
        entity.onDelete()
        entity.notifyDelete()
        notifyDelete(entity)
    }

}
