/*
 * Shows a people checklist driven by two caller-owned states: filteredPeopleState picks the
 * visible list and selectedPeople collects the checked people. The top checkbox swaps
 * filteredPeopleState between the two lists passed in, and each row checkbox adds or removes its
 * person from selectedPeople. The add button reads selectedPeople, puts the before and after save
 * order into an UpdateSaveTeamCommand, executes it, then clears the shared dialog state.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.saveTeam.UpdateSaveTeamCommand
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.saveTeam.SaveTeamEntityState
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Body of the add-to-save-order dialog: a switch between the people waiting for this team and all
 * people not yet in its order, one checkbox per person, and an add button that appends the checked
 * people to the team's save order as one undoable command and closes the dialog.
 */
@Composable
fun SaveTeamAddPeopleOrderDialogContent(
    selectedPeople: SnapshotStateList<PeopleEntity>,
    filteredPeopleState: MutableState<List<PeopleEntity>>,
    filteredPeople: List<PeopleEntity>,
    unsaved: List<PeopleEntity>,
    saveTeamEntityState: SaveTeamEntityState,
    isShownState: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(5.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // Switching lists leaves selectedPeople alone, so people checked earlier but now hidden
        // are still added.
        ZXCheckBoxWithLabel(
            text = LocalZhiXingStrings.current.onlyShowOccupantsWhoRequestAssistanceFromThisTeam,
            checked = isShownState.value,
            onCheckedChange = {
                isShownState.value = it
                filteredPeopleState.value = if (it) filteredPeople else unsaved
            }
        )
        // weight(1f) gives the list the height that is left, which keeps the add button at the
        // bottom.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // A row's check mark is a membership test on selectedPeople, so it follows each add
            // and remove.
            items(filteredPeopleState.value) { person ->
                ZXCheckBoxWithLabel(
                    text = person.name,
                    checked = person in selectedPeople,
                    onCheckedChange = { if (it) selectedPeople.add(person) else selectedPeople.remove(person) }
                )
            }
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            ZXStandardButtonGreen(LocalZhiXingStrings.current.add, {
                // The cast throws ClassCastException if the entity is not a SaveTeamEntity.
                val team = saveTeamEntityState.entity as SaveTeamEntity
                val cmd = UpdateSaveTeamCommand(team, true)
                val old = team.saveOrders.map { it.id.id }
                // Checked ids go after the current order in the order they were checked, so old
                // [3, 7] with 9 then 4 checked becomes [3, 7, 9, 4].
                cmd.saveOrders = Pair(old, old + selectedPeople.map { it.id.id })
                saveTeamEntityState.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                // This runs after executeCommand, so the dialog stays open if that call throws.
                MainWindowState.saveTeamAddPeopleOrderDialogState.value = null
            })
        }
    }
}
