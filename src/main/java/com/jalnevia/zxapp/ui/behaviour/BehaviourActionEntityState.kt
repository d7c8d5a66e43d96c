/*
 * Mirrors a behaviour action's name into editable Compose state and writes edits back.
 * onEntityUpdate refreshes name when the entity's name property changes, and applyModify assigns
 * the edited value to the entity.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class BehaviourActionEntityState(
    mainWindowState: MainWindowState,
    entity: BehaviourActionEntity
) : EntityState(mainWindowState, entity) {
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // Throws ClassCastException if the update is not an EntityMessage. A non-action owner
        // returns early instead.
        val m= message as EntityMessage<*>
        val entity=m.owner as? BehaviourActionEntity?:return
        when(message.property.name){
            BehaviourActionEntity::name.name->{
                name.value= entity.name
            }
        }
    }


    fun applyModify(){
        val action=entity as BehaviourActionEntity
        action.name=this.name.value
    }

    /**
     * Read once at construction. onEntityUpdate does not refresh it.
     */
    val behaviourName= mutableStateOf(entity.behaviour.name)
    val name= mutableStateOf(entity.name)


}
