/*
 * Deletes save-team tree items after moving their references in behaviour actions onto a
 * replacement team. beforeDelete refuses to delete every team, then collects save-people actions
 * whose team is a deleted one and wait-for-save actions that list one. It asks for a replacement
 * through a dialog state published on MainWindowState and awaited by suspension. executeDelete
 * rewrites only the actions collected there, using newSaveTeam.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.SaveTeamItem
import com.jalnevia.zxapp.ui.dialog.SaveTeamReplaceRefDialogState
import com.jalnevia.zxapp.ui.window.MainWindowState

class SaveTeamItemDeleteHandler(
    val domain: Domain
) : IDeleteHandler {
    override val itemsToDelete = mutableListOf<BaseItem>()

    val refSavePeopleActionEntitys = mutableListOf<SavePeopleActionEntity>()
    val refsWaitForSaveActionEntity = mutableListOf<WaitForSaveActionEntity>()
    var newSaveTeam: SaveTeamEntity? = null
    override suspend fun beforeDelete(): Boolean {
        refSavePeopleActionEntitys.clear()
        refsWaitForSaveActionEntity.clear()
        // Only the counts are compared: with 3 teams held and 3 items to delete, a hint is shown
        // and the deletion is cancelled.
        if (itemsToDelete.size == domain.saveTeamManager.listOfSaveTeamEntity.size) {
            domain.dialogMgr.popupHint(I18NUtil.currentSetting.mustHaveAtLeastOneAssistedEvacuationTeam) {}
            return false
        }
        val saveTeamEntities =
            itemsToDelete.map { (it as SaveTeamItem).entity as SaveTeamEntity }
        // An action is collected once for every deleted team it references
        saveTeamEntities.forEach { saveTeam ->
            domain.behaviourManager.listOfBehaviourEntity.forEach {
                it.actions.forEach { action ->
                    if ((action is SavePeopleActionEntity)
                        && action.team == saveTeam
                    ) {
                        refSavePeopleActionEntitys.add(action)
                    }
                }
                it.actions.forEach { action ->
                    if ((action is WaitForSaveActionEntity)
                        && action.specifySaveTeams.contains(saveTeam)
                    ) {
                        refsWaitForSaveActionEntity.add(action)
                    }
                }
            }
        }
        // Repeats count too: deleting teams A and B when one wait action lists both and one save
        // action uses A gives 1 + 2 = 3.
        val refCount = refSavePeopleActionEntitys.size + refsWaitForSaveActionEntity.size

        if (refCount > 0) {
            val replaceRefDialogState = SaveTeamReplaceRefDialogState(
                domain, saveTeamEntities
            ).apply { count = refCount }
            MainWindowState.saveTeamReplaceRefDialogState.value = replaceRefDialogState

            val finished: Boolean = replaceRefDialogState.waitForResult()
            if (finished) {
                newSaveTeam = replaceRefDialogState.selectedTeam.value
                return true
            }
            return false
        }
        return true
    }

    override suspend fun executeDelete() {
        refSavePeopleActionEntitys.forEach {
            // The lists are only non-empty when beforeDelete returned true after the dialog
            // finished, so newSaveTeam is only dereferenced after a selection was taken from the
            // dialog.
            it.team = newSaveTeam!!
        }
        val saveTeamEntities =
            itemsToDelete.map { (it as SaveTeamItem).entity as SaveTeamEntity }

        refsWaitForSaveActionEntity.forEach {
            // Deleted teams are dropped and the replacement is appended, while other teams in the
            // list stay.
            it.specifySaveTeams.removeAll(saveTeamEntities)
            it.specifySaveTeams.add(newSaveTeam!!)
        }
    }
}
