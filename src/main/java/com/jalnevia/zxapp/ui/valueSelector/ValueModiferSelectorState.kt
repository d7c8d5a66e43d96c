/*
 * Mirrors a ValueModiferSelector entity's selected index and provider list into Compose state, so
 * the selector view recomposes when they change. Both start from the entity's values. After that,
 * onEntityUpdate copies only selectedIndex, and only from messages whose owner is a
 * ValueModiferSelector. The owner and getFunc fields are not used here; the view passes them to
 * the update command.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.ValueModiferSelector
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class ValueModiferSelectorState(
    mainWindowState: MainWindowState,
    override val entity: ValueModiferSelector,
    val owner: BaseEntity,
    val getFunc: (BaseEntity) -> ValueModiferSelector,
) : EntityState(mainWindowState, entity) {
    val selectedIndex = mutableStateOf(entity.selectedIndex)
    /**
     * Read once at construction; onEntityUpdate never refreshes this list.
     */
    val listOfAccessor = mutableStateOf(entity.listOfValueProvider)
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        when (val oCast = message.owner) {
            is ValueModiferSelector -> {
                when (message.property.name) {
                    ValueModiferSelector::selectedIndex.name -> {
                        selectedIndex.value = oCast.selectedIndex
                    }
                }
            }
        }
    }

}
