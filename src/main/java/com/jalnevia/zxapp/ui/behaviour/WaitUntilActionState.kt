/*
 * Mirrors a WaitUntilActionEntity's wait mode, wait-until mode and scheduled times into observable
 * Compose state. Each value is copied from the entity at construction, and onEntityUpdate later
 * refreshes whichever one an update message names by property name.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class WaitUntilActionState(
    mainWindowState: MainWindowState,
    override val entity: WaitUntilActionEntity
) : EntityState(mainWindowState, entity) {

    val waitMode: MutableState<WaitMode> = mutableStateOf(entity.waitMode)

    val waitUntilMode: MutableState<WaitUntilActionEntity.WaitUntilMode> =
        mutableStateOf(entity.waitUntilMode)

    /**
     * A snapshot copy of the entity's list taken at construction; later entity changes reach it
     * only through onEntityUpdate.
     */
    val waitScheduledTime = entity.waitScheduledTime.toMutableStateList()

    /**
     * Starts at -1, outside any list index; nothing in this class syncs it with the entity.
     */
    val currentScheduleRow = mutableStateOf(-1)

    /**
     * Updates whose owner is not a WaitUntilActionEntity or whose property is unmatched are ignored.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        (message.owner as? WaitUntilActionEntity)?.let { behaviour->
            when (message.property.name) {
                WaitUntilActionEntity::waitScheduledTime.name -> {
                    // Clearing and then adding everything replaces the whole list, so entries
                    // removed from the entity do not linger here.
                    waitScheduledTime.clear()
                    waitScheduledTime.addAll(behaviour.waitScheduledTime)
                }
                WaitUntilActionEntity::waitMode.name -> waitMode.value = behaviour.waitMode
                WaitUntilActionEntity::waitUntilMode.name -> waitUntilMode.value = behaviour.waitUntilMode
            }
        }
    }
}
