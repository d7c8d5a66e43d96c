/*
 * Mirrors a vehicle shape entity's editable properties into Compose mutable states so that the UI
 * recomposes when the entity changes. Each state starts from the entity's value at construction.
 * onEntityUpdate then refreshes only the state named by an incoming update message, rereading that
 * value from the held vehicle.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class VehicleShapeEntityState(
    mainWindowState: MainWindowState, entity: VehicleShapeEntity
) : EntityState(mainWindowState, entity) {

    /**
     * Kept as a var because the update handler reads fresh values from whichever entity is
     * assigned here. It starts as the constructor's entity.
     */
    var vehicle: VehicleShapeEntity = entity
    var description = mutableStateOf(entity.description)
    var height = mutableStateOf(entity.height)
    var animation = mutableStateOf(entity.animation)
    var model3D = mutableStateOf(entity.model3D)
    var occupantsOffsetX = mutableStateOf(entity.occupantsOffsetX)
    var occupantsOffsetY = mutableStateOf(entity.occupantsOffsetY)
    var occupantsOffsetZ = mutableStateOf(entity.occupantsOffsetZ)
    var fitsPoints = mutableStateOf<List<Vector3f>>(entity.fitsPoints)
    var centerX = mutableStateOf(entity.centerX)
    var centerY = mutableStateOf(entity.centerY)
    var attachPoints = mutableStateOf<List<Vector3f>>(entity.attachPoints)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // The cast assumes every update passed here is an EntityMessage; any other subtype throws
        // ClassCastException.
        val message1 = message as EntityMessage<*>
        // Only react to messages whose owner is a vehicle shape
        (message1.owner as? VehicleShapeEntity)?.let {
            // Dispatch is on the changed property's name, and a name not listed leaves every state
            // unchanged. Each branch copies the current value from vehicle rather than from the
            // message.
            when (message.property.name) {
                "occupantsOffsetX" -> occupantsOffsetX.value = vehicle.occupantsOffsetX
                "occupantsOffsetY" -> occupantsOffsetY.value = vehicle.occupantsOffsetY
                "occupantsOffsetZ" -> occupantsOffsetZ.value = vehicle.occupantsOffsetZ
                "fitsPoints" -> fitsPoints.value = vehicle.fitsPoints
                "description" -> description.value = vehicle.description
                "height" -> height.value = vehicle.height
                "centerX" -> centerX.value = vehicle.centerX
                "centerY" -> centerY.value = vehicle.centerY
                "animation" -> animation.value = vehicle.animation
                "model3D" -> model3D.value = vehicle.model3D
                "attachPoints" -> attachPoints.value = vehicle.attachPoints
            }
        }
    }

}
