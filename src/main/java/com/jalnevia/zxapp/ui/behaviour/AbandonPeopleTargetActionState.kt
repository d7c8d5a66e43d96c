/*
 * Keeps a Compose-observable copy of an abandon-people-targets action entity's targetType and
 * refreshes it only from update messages naming this exact entity and that property.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class AbandonPeopleTargetActionState(
    windowState: MainWindowState,
    override val entity: AbandonPeopleTargetsActionEntity
) : EntityState(windowState, entity) {
    val targetType: MutableState<AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType> =
        mutableStateOf(entity.targetType)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        message.owner.let {
            if (it is AbandonPeopleTargetsActionEntity) {
                // Messages for other instances or other properties are ignored; the property is
                // matched by its name string, so a renamed field would stop updates here.
                if (it == entity && message.property.name == "targetType") {
                    targetType.value = it.targetType
                }
            }
        }
    }
}
