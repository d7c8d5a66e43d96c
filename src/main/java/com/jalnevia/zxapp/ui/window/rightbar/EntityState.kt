/*
 * Base for right-bar states bound to one entity. handleMessage forwards only UpdateMessages whose
 * owner matches entity to onEntityUpdate and drops every other message.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class EntityState(
    mainWindowState: MainWindowState,
    open val entity: BaseEntity
) : RightViewState(mainWindowState) {
    override fun handleMessage(message: Message) {
        if (message is UpdateMessage<*, *>) {
            // The match uses ==, so an owner that is equal but a distinct instance also matches.
            if (message.owner == entity) {
                onEntityUpdate(message)
            }
        }
    }

    abstract fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>)
}
