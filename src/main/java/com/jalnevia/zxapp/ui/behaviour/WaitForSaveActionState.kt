/*
 * Keeps Compose-observable copies of a wait-for-save entity's fields so the view recomposes when
 * they change. onEntityUpdate handles only messages whose owner is a WaitForSaveActionEntity. It
 * copies just the changed property, matched by its Kotlin property name, into the matching state.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class WaitForSaveActionState(mainWindowState: MainWindowState, override val entity: WaitForSaveActionEntity) :
    EntityState(mainWindowState, entity) {
    val waitForSaveMode = mutableStateOf(entity.waitMode)
    val saveTeamType = mutableStateOf(entity.saveTeamType)
    val specifySaveTeams = entity.specifySaveTeams.toMutableStateList()
    /**
     * Filled once when the state is built, and not refreshed by onEntityUpdate.
     */
    val allSaveTeams = mainWindowState.domain.saveTeamManager.allSaveTeamEntity.toMutableStateList()
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        when (val owner = (message as EntityMessage<*>).owner) {
            is WaitForSaveActionEntity -> {
                // Property names other than the three listed are ignored.
                when (message.property.name) {
                    WaitForSaveActionEntity::saveTeamType.name -> saveTeamType.value = owner.saveTeamType
                    WaitForSaveActionEntity::waitMode.name -> waitForSaveMode.value = owner.waitMode
                    WaitForSaveActionEntity::specifySaveTeams.name -> {
                        // Replacing the contents in place keeps the same SnapshotStateList
                        // instance, so composables already reading it see the new teams.
                        specifySaveTeams.clear()
                        specifySaveTeams.addAll(owner.specifySaveTeams)
                    }
                }
            }
        }
    }

}
