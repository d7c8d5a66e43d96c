/*
 * Holds the choice offered when rescue teams are deleted. The candidates are all of the domain's
 * teams minus saveTeams, and the selection starts on the first candidate. Callers suspend in
 * waitForResult until the dialog completes res.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity

import kotlinx.coroutines.CompletableDeferred

/**
 * State of the dialog that asks which rescue team takes over the references of the teams being
 * deleted; the dialog completes res, and waitForResult suspends until then.
 */
class SaveTeamReplaceRefDialogState(
    val domain: Domain,
    val saveTeams: List<SaveTeamEntity>
) {
    /**
     * Declared var, so the deferred can be replaced; waitForResult awaits whichever instance is
     * held at the moment it is called.
     */
    var res = CompletableDeferred<Boolean>()
    var count = 1

    // The teams being deleted are left out, so a team cannot be replaced by itself.
    val teamsForSelect: List<SaveTeamEntity> =
        domain.saveTeamManager.listOfSaveTeamEntity.filter { !saveTeams.contains(it) }
    /**
     * Starts as null when every team is being deleted, because no candidate is left.
     */
    val selectedTeam: MutableState<SaveTeamEntity?> = mutableStateOf(teamsForSelect.firstOrNull())

    suspend fun waitForResult(): Boolean {
        return res.await()
    }
}
