/*
 * An EntityState whose update hook is empty. Update messages for its entity pass the base-class
 * filter and then do nothing.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.ui.window.MainWindowState

class EmptyState(mainWindowState: MainWindowState, entity: BaseEntity) :
    EntityState(mainWindowState, entity) {
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
    }
}
