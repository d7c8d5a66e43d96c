/*
 * Holds Compose-observable copies of a save team's editable fields, plus people lists taken from
 * the domain's managers, all read once when the object is built. The inherited update hook copies
 * the team's name, description, priority type and save order back into this state when those
 * properties change. The member, asking-people and all-people lists are not refreshed there.
 */
package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity.SavePriorityType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class SaveTeamEntityState(mainWindowState: MainWindowState, entity: SaveTeamEntity)
    : EntityState(mainWindowState, entity) {
    val name: MutableState<String> = mutableStateOf(entity.name)
    val desc: MutableState<String> = mutableStateOf(entity.desc)
    val savePriorityType: MutableState<SavePriorityType> = mutableStateOf(entity.savePriorityType)
    /**
     * Copied into a SnapshotStateList so later updates can refill the same instance that observers
     * already read.
     */
    val saveOrders: SnapshotStateList<PeopleEntity> = entity.saveOrders.toMutableStateList()
    val currentPeopleToOperate: MutableState<PeopleEntity?> = mutableStateOf(null)
    val teamMembers = mutableStateOf(mainWindowState.domain.saveTeamManager.findAllTeamMember(entity))
    val peopleAskForSave = mutableStateOf(mainWindowState.domain.saveTeamManager.findAllPeopleAskForSave(entity))
    val allpeople: SnapshotStateList<PeopleEntity> = mainWindowState.domain.peopleManager.getAllPeople().toMutableStateList()
    val askThisTeamPeople = mutableStateListOf<PeopleEntity>()
    /**
     * Starts out pointing at allpeople; wrapping the list in MutableState lets the whole list be
     * replaced, not only its contents.
     */
    val peopleForSelect: MutableState<SnapshotStateList<PeopleEntity>> = mutableStateOf(allpeople)
    val onlyShowPeopleAskThisTeam = mutableStateOf(false)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // The message must be an EntityMessage, or this cast throws ClassCastException; owners of
        // other types are ignored.
        when ((message as EntityMessage<*>).owner) {
            is SaveTeamEntity -> {
                val entity = message.owner as SaveTeamEntity
                // Matches the changed property by its name string; any other property change is
                // ignored.
                when (message.property.name) {
                    SaveTeamEntity::name.name -> name.value = entity.name
                    SaveTeamEntity::desc.name -> desc.value = entity.desc
                    SaveTeamEntity::savePriorityType.name -> savePriorityType.value = entity.savePriorityType
                    SaveTeamEntity::saveOrders.name -> {
                        // Clearing and re-adding in place keeps the list identity, so observers
                        // see the new order without a new reference.
                        saveOrders.clear()
                        saveOrders.addAll(entity.saveOrders)
                    }
                }
            }
        }
    }
}
