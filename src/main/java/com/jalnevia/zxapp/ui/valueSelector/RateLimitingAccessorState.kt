/*
 * Mirrors a rate-limiting modifier entity as a snapshot list of per-cell value-pair states plus an
 * initial-value state, rebuilding the list on a "values" change and copying initValue on an
 * "initValue" change.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class RateLimitingAccessorState(
    mainWindowState: MainWindowState,
    override val entity: RateLimitingEntity,
    ownerState: ValueModiferSelectorState,
    index: Int,
) : ValueModiferEntityBaseState(mainWindowState, entity, ownerState, index) {
    val list = entity.values.map { mutableStateOf(it.first) to mutableStateOf(it.second) }.toMutableStateList()
    val initValue = mutableStateOf(entity.initValue)
    /**
     * The selected row starts at 0, the first index, even while the list is empty.
     */
    val currentSelectedDiscreteRow = mutableStateOf(0)
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val owner = (message as EntityMessage<*>).owner as? RateLimitingEntity
        if (owner != null) {
            when (message.property.name) {
                "values" -> {
                    println("pp")
                    // Refilling with new state objects means states read from the list before this
                    // point stop following the entity.
                    list.clear()
                    list.addAll(owner.values.map { mutableStateOf(it.first) to mutableStateOf(it.second) })
                }
                "initValue" -> {
                    initValue.value = owner.initValue
                }
            }
        }
    }
}
