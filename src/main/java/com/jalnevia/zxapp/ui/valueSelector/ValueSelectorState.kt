/*
 * Mirrors a ValueSelector entity's selected index and provider list into Compose state for its
 * view. Both start from the entity's values. On updates, only selectedIndex is copied, and only
 * when the message owner is a ValueSelector and the changed property is selectedIndex; every other
 * message leaves the state untouched.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.ValueSelector
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class ValueSelectorState(
    mainWindowState: MainWindowState,
    override val entity: ValueSelector,
    val owner: BaseEntity,
    val getFunc: (BaseEntity) -> ValueSelector,
) : EntityState(mainWindowState, entity) {
    val selectedIndex = mutableStateOf(entity.selectedIndex)
    val listOfAccessor = mutableStateOf(entity.listOfValueProvider)
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        when (val oCast = message.owner) {
            is ValueSelector -> {
                // The property name is compared, so updates to other ValueSelector properties fall
                // through without effect.
                when (message.property.name) {
                    ValueSelector::selectedIndex.name -> {
                        selectedIndex.value = oCast.selectedIndex
                    }
                }
            }
        }
    }

}
