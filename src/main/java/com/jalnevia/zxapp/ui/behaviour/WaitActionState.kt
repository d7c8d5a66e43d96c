/*
 * Keeps Compose-observable copies of a wait action entity's mode and time, both taken from the
 * entity when the state is built. When an update message names one of these properties, the
 * matching copy is refreshed from the message's owner, so views that read it recompose.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

/**
 * 等待构件动作构件视图状态
 * @property waitMode MutableState<WaitMode> 等待模式
 * @property waitTime MutableState<ValueSelector> 等待时间
 */
class WaitActionState(mainWindowState: MainWindowState, entity: WaitActionEntity) :
    EntityState(mainWindowState, entity) {
    val waitMode = mutableStateOf(entity.waitMode)
    val waitTime = mutableStateOf(entity.waitTime)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        //更新waitMode和waitTime
        val owner = (message as EntityMessage<*>).owner as? WaitActionEntity ?: return
        // The property is matched by its name string, and any other name leaves both values
        // unchanged.
        when (message.property.name) {
            "waitMode" -> {
                //更新等待模式
                waitMode.value = owner.waitMode
            }

            "waitTime" -> {
                //更新等待时间
                waitTime.value = owner.waitTime
            }
        }
    }
}
