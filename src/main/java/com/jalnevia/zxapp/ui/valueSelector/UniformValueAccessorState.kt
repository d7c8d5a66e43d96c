/*
 * Keeps a uniform provider's min and max as Compose states that onEntityUpdate refreshes by
 * property name, with showTip marking starting bounds that are in the wrong order.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class UniformValueAccessorState(
    mainWindowState: MainWindowState,
    entity: UniformValueProviderEntity,
    ownerState: ValueSelectorState,
    index: Int,
) : ValueProviderEntityBaseState(mainWindowState, entity, ownerState, index) {
    val min = mutableStateOf(entity.min)
    val max = mutableStateOf(entity.max)
    /**
     * The comparison is strict: min 5 with max 5 gives false, and min 6 with max 5 gives true; it
     * is set once from the starting values and not on later updates.
     */
    val showTip = mutableStateOf(min.value > max.value)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val owner = (message as EntityMessage<*>).owner as? UniformValueProviderEntity
        if (owner != null) {
            when (message.property.name) {
                "min" -> {
                    min.value = owner.min
                }
                "max" -> {
                    max.value = owner.max
                }
            }
        }
    }
}
