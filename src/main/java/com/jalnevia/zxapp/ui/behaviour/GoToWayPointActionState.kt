/*
 * Holds Compose mutable copies of a go-to-way-point entity's position and arrival radius for the
 * views to read, each seeded from the entity when the state is built. Registered as a listener, it
 * refreshes the one matching copy when an update message's owner equals its entity, and it marks
 * the shared isWayPointCreateSuccess flag when the create-success event arrives, which the view
 * checks on disposal.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class GoToWayPointActionState(mainWindowState: MainWindowState, entity: GoToWayPointActionEntity, var isCreating: Boolean = false): EntityState(mainWindowState, entity) {
    /**
     * Narrows the inherited entity to the way-point type so its position fields can be read
     * directly.
     */
    override val entity: GoToWayPointActionEntity = entity

    val posX: MutableState<Float> = mutableStateOf(entity.posX)
    val posY: MutableState<Float> = mutableStateOf(entity.posY)
    val posZ: MutableState<Float> = mutableStateOf(entity.posZ)
    val reachRadius: MutableState<Float> = mutableStateOf(entity.reachRadius)

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // The flag is top-level rather than per instance, so any registered state receiving this
        // event marks success for the creation in progress.
        if (message is EventMessage && message.eventName == "onWayPointActionCreateSuccess") {
            isWayPointCreateSuccess = true
        }
    }

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        (message as EntityMessage<*>).owner.let { it as? GoToWayPointActionEntity }?.let { owner ->
            if (owner == entity) {
                // Property names other than these four are ignored.
                when (message.property.name) {
                    "posX" -> posX.value = owner.posX
                    "posY" -> posY.value = owner.posY
                    "posZ" -> posZ.value = owner.posZ
                    "reachRadius" -> reachRadius.value = owner.reachRadius
                }
            }
        }
    }
}
