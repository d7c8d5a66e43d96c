/*
 * Holds Compose-observable copies of a go-to-people-targets action entity's settings and keeps
 * them in step with it through update messages. Each field is seeded once from the entity at
 * construction, and onEntityUpdate then refreshes only the field named by the changed property.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class GoToPeopleTargetActionState(
    state: MainWindowState,
    override val entity: GoToPeopleTargetsActionEntity
) : EntityState(state, entity) {
    val goToPeopleTargetsType = mutableStateOf(entity.goToPeopleTargetsType)
    val specifyPeopleTargets = entity.specifyPeopleTargets.toMutableStateList()
    val goToPeopleTargetsPriorityPrefer = mutableStateOf(entity.goToPeopleTargetsPriorityPrefer)
    val goToPeopleTargetsDistancePrefer = mutableStateOf(entity.goToPeopleTargetsDistancePrefer)
    /**
     * Every people target known when the state is built; targets added later appear only in a
     * newly built state.
     */
    val allPeopleTargets = state.domain.peopleTargetManager.allPeopleTargetEntity.toMutableStateList()
    // Mirrors changed entity properties into the observable UI state
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        (message.owner as? GoToPeopleTargetsActionEntity)?.apply {
            // The outer entity is named explicitly because inside apply the receiver is the
            // message owner; owners other than this state's entity are skipped.
            if(this == this@GoToPeopleTargetActionState.entity){
                when(message.property.name){
                    GoToPeopleTargetsActionEntity::goToPeopleTargetsType.name -> {
                        this@GoToPeopleTargetActionState.goToPeopleTargetsType.value = goToPeopleTargetsType
                    }
                    GoToPeopleTargetsActionEntity::goToPeopleTargetsDistancePrefer.name -> {
                        this@GoToPeopleTargetActionState.goToPeopleTargetsDistancePrefer.value = goToPeopleTargetsDistancePrefer
                    }
                    GoToPeopleTargetsActionEntity::goToPeopleTargetsPriorityPrefer.name -> {
                        this@GoToPeopleTargetActionState.goToPeopleTargetsPriorityPrefer.value = goToPeopleTargetsPriorityPrefer
                    }
                    GoToPeopleTargetsActionEntity::specifyPeopleTargets.name -> {
                        // The list is cleared and refilled rather than reassigned, so views
                        // reading it recompose; for example, two old targets are replaced by the
                        // owner's three.
                        this@GoToPeopleTargetActionState.specifyPeopleTargets.clear()
                        this@GoToPeopleTargetActionState.specifyPeopleTargets.addAll(specifyPeopleTargets)
                    }
                }
            }
        }
    }
}
