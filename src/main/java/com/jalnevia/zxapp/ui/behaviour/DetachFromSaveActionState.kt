/*
 * Holds the state for a detach-from-save action entity. The matching view registers it as a
 * listener with MainWindowState, and entity changes then arrive through onEntityUpdate.
 */
package com.jalnevia.zxapp.ui.behaviour

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.DetachFromSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class DetachFromSaveActionState(parent: MainWindowState, entity: DetachFromSaveActionEntity) : EntityState(parent, entity) {
    override fun onEntityUpdate(msg: UpdateMessage<*, *>) {
        // Dispatches first on the owner's type, then on the name of the changed property.
        when (val owner = msg.owner) {
            is WaitActionEntity -> {
                when (msg.property.name) {

                }
            }
        }
    }
}
