/*
 * Holds Compose-observable copies of a go-to-exits action entity's exit type and chosen doors,
 * plus the candidate exit doors from the domain's door manager. An update message that names one
 * of the two mirrored properties refreshes the matching field, and other properties are ignored.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class GoToExitsActionState(
    state: MainWindowState,
    val goToExitsActionEntity: GoToExitsActionEntity
): EntityState(state, goToExitsActionEntity) {
    val goToExitsType = mutableStateOf(goToExitsActionEntity.goToExitsType)
    val specifyDoors = goToExitsActionEntity.specifyDoors.toMutableStateList()
    /**
     * This list of exit doors is taken only once, when the state is built, and onEntityUpdate
     * never refreshes it.
     */
    val allDoors = state.domain.doorManager.allDoors.filter { it.isExit}.toMutableStateList()
    // Mirrors changed entity properties into the observable UI state
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        (message.owner as? GoToExitsActionEntity)?.apply {
            if (this==entity){
                when(message.property.name){
                    GoToExitsActionEntity::goToExitsType.name -> {
                        this@GoToExitsActionState.goToExitsType.value=goToExitsType
                    }
                    GoToExitsActionEntity::specifyDoors.name -> {
                        // Contents are replaced in place, so views already reading this list see
                        // the owner's current doors.
                        this@GoToExitsActionState.specifyDoors.clear()
                        this@GoToExitsActionState.specifyDoors.addAll(specifyDoors)
                    }
                }
            }
        }
    }
}
