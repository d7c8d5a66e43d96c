/*
 * Holds observable UI state for a save-people action entity: its current team and a list of all
 * save teams taken from the save team manager. Only update messages about the "team" property
 * refresh the team value.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class SavePeopleActionState(
    mainWindowState: MainWindowState,
    override val entity: SavePeopleActionEntity
) : EntityState(mainWindowState, entity) {

    val team: MutableState<SaveTeamEntity> = mutableStateOf(entity.team)
    /**
     * Copied into a new snapshot list once at construction, so later changes in the manager do not
     * appear here.
     */
    val allSaveTeams: SnapshotStateList<SaveTeamEntity> =
        mainWindowState.domain.saveTeamManager.allSaveTeamEntity.toMutableStateList()

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // Messages whose owner is not a save-people action are ignored.
        val behaviour = message.owner as? SavePeopleActionEntity ?: return
        if (message.property.name == "team") {
            team.value = behaviour.team
        }
    }
}
