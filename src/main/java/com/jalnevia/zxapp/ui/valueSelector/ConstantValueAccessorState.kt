/*
 * Mirrors a constant-value provider entity's value in Compose state, so UI that reads value
 * recomposes when onEntityUpdate receives a change to the entity's "value" property.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class ConstantValueAccessorState(
    mainWindowState: MainWindowState,
    entity: ConstantValueProviderEntity,
    ownerState: ValueSelectorState,
    index: Int,
) : ValueProviderEntityBaseState(mainWindowState, entity, ownerState, index) {
    val value = mutableStateOf(entity.value)
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // Messages must be EntityMessage instances or this cast throws; an owner of any other
        // entity type becomes null and the message is ignored.
        val owner = (message as EntityMessage<*>).owner as? ConstantValueProviderEntity
        if (owner != null) {
            when (message.property.name) {
                "value" -> value.value = owner.value
            }
        }
    }
}
