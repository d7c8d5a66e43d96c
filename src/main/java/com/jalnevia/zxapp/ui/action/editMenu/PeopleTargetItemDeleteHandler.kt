/*
 * Deletes people-target tree items and repoints the go-to-people-targets actions that reference
 * them. beforeDelete scans every behaviour's actions for references. If any exist, it publishes a
 * replace-reference dialog state on MainWindowState and suspends until that dialog returns,
 * keeping the chosen replacement in newPeopleTarget. executeDelete must run after a successful
 * beforeDelete, since it only rewrites the actions collected there.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.PeopleTargetItem
import com.jalnevia.zxapp.ui.dialog.PeopleTargetReplaceRefDialogState
import com.jalnevia.zxapp.ui.window.MainWindowState

class PeopleTargetItemDeleteHandler(
    val domain: Domain
) : IDeleteHandler {
    /**
     * Filled by the caller; every entry must be a PeopleTargetItem whose entity is a
     * PeopleTargetEntity, otherwise the casts in both methods throw ClassCastException.
     */
    override val itemsToDelete = mutableListOf<BaseItem>()

    val refGoToPeopleTargetActionEntitys =
        mutableListOf<GoToPeopleTargetsActionEntity>()
    var newPeopleTarget: PeopleTargetEntity? = null


    /**
     * Returns false when the replace-reference dialog is not finished, which leaves the deletion
     * unperformed. The reference list is rebuilt on every call.
     */
    override suspend fun beforeDelete(): Boolean {
        refGoToPeopleTargetActionEntitys.clear()
        val peopleTargetEntities =
            itemsToDelete.map { (it as PeopleTargetItem).entity as PeopleTargetEntity }
        // An action is collected once for every deleted target it references
        peopleTargetEntities.forEach { peopleTarget ->
            domain.behaviourManager.listOfBehaviourEntity.forEach {
                it.actions.forEach { action ->
                    if ((action is GoToPeopleTargetsActionEntity)
                        && action.specifyPeopleTargets.contains(peopleTarget)
                    ) {
                        refGoToPeopleTargetActionEntitys.add(action)
                    }
                }
            }
        }

        if (refGoToPeopleTargetActionEntitys.size > 0) {
            // The count includes repeats: deleting targets T1 and T2 when one action lists both
            // gives a count of 2.
            val deleteCount = refGoToPeopleTargetActionEntitys.size
            val replaceRefDialogState = PeopleTargetReplaceRefDialogState(
                domain, peopleTargetEntities
            ).apply { count = deleteCount }
            MainWindowState.peopleTargetReplaceRefDialogState.value = replaceRefDialogState

            val finished: Boolean = replaceRefDialogState.waitForResult()
            if (finished) {
                // The selection may be null; executeDelete treats null as clearing the action's
                // targets.
                newPeopleTarget = replaceRefDialogState.selectedPeopleTarget.value
                return true
            }
            return false
        }
        return true
    }

    override suspend fun executeDelete() {
        val peopleTargetEntities =
            itemsToDelete.map { (it as PeopleTargetItem).entity as PeopleTargetEntity }

        refGoToPeopleTargetActionEntitys.forEach {
            // With a replacement, all deleted targets are removed from the action and the
            // replacement is appended, while other targets the action lists are kept.
            newPeopleTarget?.let { newPeopleTarget ->
                it.specifyPeopleTargets.removeAll(peopleTargetEntities)
                it.specifyPeopleTargets.add(newPeopleTarget)
            } ?: run {
                // newPeopleTarget is null, 它将转变为前往【任意目的地】
                it.specifyPeopleTargets.clear()
                it.goToPeopleTargetsType = GoToPeopleTargetsActionEntity.GoToPeopleTargetsType.Any
            }

        }

    }
}
