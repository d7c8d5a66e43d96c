/*
 * Holds the state of a dialog for choosing a replacement people target from the domain's people
 * target manager, leaving out the targets passed in. A caller awaits waitForResult, which suspends
 * until res is completed with the dialog's answer.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity

import kotlinx.coroutines.CompletableDeferred

class PeopleTargetReplaceRefDialogState(
    val domain: Domain,
    val peopleTargtes: List<PeopleTargetEntity>
) {
    var res = CompletableDeferred<Boolean>()
    var peopleTargetsForSelect: SnapshotStateList<PeopleTargetEntity?> = mutableStateListOf()
    var selectedPeopleTarget: MutableState<PeopleTargetEntity?>
    var count = 1

    init {
        // The null entry always comes first, so first() below never throws, even when every target
        // is excluded, and it is the initial selection.
        peopleTargetsForSelect.add(null)
        peopleTargetsForSelect.addAll(domain.peopleTargetManager.listOfPeopleTargetEntity.filter { it -> !peopleTargtes.contains(it) })
        selectedPeopleTarget = mutableStateOf(peopleTargetsForSelect.first())
    }

    suspend fun waitForResult(): Boolean {
        return res.await()
    }
}
