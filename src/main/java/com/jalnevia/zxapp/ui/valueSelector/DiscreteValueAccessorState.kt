/*
 * Holds a discrete provider's value pairs as a snapshot list of per-cell mutable states plus a
 * selected row, rebuilding the list whenever the entity reports that its "values" property
 * changed.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.DiscreteValueProviderEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class DiscreteValueAccessorState(
    mainWindowState: MainWindowState,
    override val entity: DiscreteValueProviderEntity,
    ownerState: ValueSelectorState,
    index: Int,
) : ValueProviderEntityBaseState(mainWindowState, entity, ownerState, index) {
    /**
     * Each pair gets two separate states, so editing one cell only notifies readers of that cell.
     */
    val list = entity.values.map { mutableStateOf(it.first) to mutableStateOf(it.second) }.toMutableStateList()
    val currentSelectedDiscreteRow = mutableStateOf(-1)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val owner = (message as EntityMessage<*>).owner as? DiscreteValueProviderEntity
        if (owner != null) {
            when (message.property.name) {
                "values" -> {
                    println("pp")
                    // The list is cleared and refilled with new state objects, so states taken
                    // from it earlier no longer track the entity.
                    list.clear()
                    list.addAll(owner.values.map { mutableStateOf(it.first) to mutableStateOf(it.second) })
                }
            }
        }
    }
}
