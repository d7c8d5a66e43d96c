/*
 * Keeps a log-normal provider's min, max, location and scale as four Compose states, seeded from
 * the entity at construction and refreshed one at a time by onEntityUpdate.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class LogNormalValueAccessorState(
    mainWindowState: MainWindowState,
    entity: LogNormalValueProviderEntity,
    ownerState: ValueSelectorState,
    index: Int,
) : ValueProviderEntityBaseState(mainWindowState, entity, ownerState, index) {

    val min = mutableStateOf(entity.min)
    val max = mutableStateOf(entity.max)
    val location = mutableStateOf(entity.location)
    val scale = mutableStateOf(entity.scale)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // Only messages whose owner is a LogNormalValueProviderEntity are applied; the property
        // name picks which single state to refresh, and any other name leaves all four unchanged.
        val owner = (message as EntityMessage<*>).owner as? LogNormalValueProviderEntity
        if (owner != null) {
            when (message.property.name) {
                "max" -> {
                    max.value = owner.max
                }
                "min" -> {
                    min.value = owner.min
                }
                "scale" -> {
                    scale.value = owner.scale
                }
                "location" -> {
                    location.value = owner.location
                }
            }
        }
    }
}
