/*
 * Holds a people-target entity's editable fields as Compose mutable states, seeded from the entity
 * at construction. onEntityUpdate copies changed values into the matching state, so composables
 * that read these states recompose.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class PeopleTragetEntityState(mainWindowState: MainWindowState, val peopleTargetEntity: PeopleTargetEntity) :
    EntityState(mainWindowState, peopleTargetEntity) {
    var name: MutableState<String> = mutableStateOf(peopleTargetEntity.name)
    var posX: MutableState<Float> = mutableStateOf(peopleTargetEntity.posX)
    var posY: MutableState<Float> = mutableStateOf(peopleTargetEntity.posY)
    var posZ: MutableState<Float> = mutableStateOf(peopleTargetEntity.posZ)
    var direction: MutableState<Float> = mutableStateOf(peopleTargetEntity.direction)
    var priority: MutableState<Float> = mutableStateOf(peopleTargetEntity.priority)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val message = message as UpdateMessage<*, *>
        // Messages whose owner is not a people target are ignored. Passing the check lets the
        // branches below read owner as one.
        if (message.owner is PeopleTargetEntity) {
            // Matches on the changed property's name. Any name other than the six listed leaves
            // every state unchanged. Each value is read from the owner, not carried in the
            // message, so the state takes the owner's current field.
            when (message.property.name) {
                "posX" -> {
                    posX.value = message.owner.posX
                }

                "posY" -> {
                    posY.value = message.owner.posY
                }

                "posZ" -> {
                    posZ.value = message.owner.posZ
                }

                "direction" -> {
                    direction.value = message.owner.direction
                }

                "name" -> {
                    name.value = message.owner.name
                }

                "priority" -> {
                    priority.value = message.owner.priority
                }
            }
        }

    }


}
