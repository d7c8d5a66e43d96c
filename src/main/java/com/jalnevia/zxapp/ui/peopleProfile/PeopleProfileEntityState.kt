/*
 * Mirrors one people-profile entity as Compose state that the right-bar editing UI can bind to.
 * Each field is seeded from the entity at construction. onEntityUpdate then copies a changed
 * property's new value into the matching state. Characteristic and movement are grouped into
 * nested state holders whose sub-fields are refreshed together.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class PeopleProfileEntityState(
    mainWindowState: MainWindowState, entity: PeopleProfileEntity
) : EntityState(mainWindowState, entity) {


    val peopleProfileEntity = entity
    val name = mutableStateOf(entity.name)
    val description = mutableStateOf(entity.description)
    /**
     * The model list is kept as one comma-joined string, so ["a","b"] becomes "a,b" and an empty
     * list becomes "".
     */
    val model3D = mutableStateOf(entity.model3D.joinToString(separator = ","))
    val color = mutableStateOf(entity.color)
    val characteristic = CharacteristicState(entity.characteristic)
    val movement = MovementState(entity.movement)


    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // The message must be an EntityMessage, since the cast throws otherwise. Messages whose
        // owner is not a PeopleProfileEntity are ignored.
        val updateMessage = message as EntityMessage<*>
        val updateEntity = updateMessage.owner as? PeopleProfileEntity ?: return
        // Matches on the property name as plain strings, so an unlisted name changes nothing. A
        // rename of an entity property must also be made here.
        when (message.property.name) {
            "name" -> this.name.value = updateEntity.name
            "description" -> this.description.value = updateEntity.description
            "model3D" -> this.model3D.value = updateEntity.model3D.joinToString(separator = ",")
            "color" -> this.color.value = updateEntity.color
            "characteristic" -> {
                // The state field vehicleShape takes its value from the entity's
                // vehicleShapeEntity. Any "characteristic" update overwrites all seven sub-fields,
                // even if only one changed.
                this.characteristic.vehicleShape.value = updateEntity.characteristic.vehicleShapeEntity
                this.characteristic.shapeType.value = updateEntity.characteristic.shapeType
                this.characteristic.priorityLevel.value = updateEntity.characteristic.priorityLevel
                this.characteristic.reduceToResolveCongestion.value = updateEntity.characteristic.reduceToResolveCongestion
                this.characteristic.reductionFactor.value = updateEntity.characteristic.reductionFactor
                this.characteristic.reduceToMoveThroughNarrow.value = updateEntity.characteristic.reduceToMoveThroughNarrow
                this.characteristic.minimumDiameter.value = updateEntity.characteristic.minimumDiameter
            }
            "movement"->{
                // Like characteristic, a "movement" update resets all three movement flags from
                // the entity at once.
                this.movement.escalatorPreference.value = updateEntity.movement.escalatorPreference
                this.movement.ignoreOneWayDoorRestriction.value = updateEntity.movement.ignoreOneWayDoorRestriction
                this.movement.requireAssistanceToMove.value = updateEntity.movement.requireAssistanceToMove
            }
        }
    }
}
