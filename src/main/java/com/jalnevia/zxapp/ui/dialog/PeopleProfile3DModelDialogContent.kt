/*
 * Shows the 3D models available to a people profile as a four-column grid over items; clicks
 * toggle entries in the caller's selectState list. Nothing reaches the profile until OK. OK builds
 * an UpdatePeopleProfileCommand holding the old and new lists, runs it through the domain's
 * history command manager, and then clears the global dialog state.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCommand
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.peopleProfile.PeopleProfileEntityState
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * The profile's 3D model picker: a grid of every model (items), the ones in selectState shown as
 * picked, a clear-all label, and OK, which writes selectState into the profile's model3D as one
 * undoable command and closes the dialog.
 */
@Composable
fun PeopleProfile3DModelDialogContent(
    items: SnapshotStateList<String>,
    selectState: SnapshotStateList<String>,
    state: PeopleProfileEntityState,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The grid has a fixed four columns and takes the height left above the button row through
        // its weight.
        LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Cells are addressed by their index into items, and each cell looks up its own item
            // from the list.
            items(items.size) { index ->
                with(PeopleProfile3DModelDialogItemContent(items, selectState)) { Content(index) }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clearing only empties selectState; the profile itself is not changed until OK.
            Row(modifier = Modifier.clickable { selectState.clear() }) { PeopleProfile3DModelClearAllLabel() }
            ZXStandardButtonGreen(LocalZhiXingStrings.current.ok, {
                val entity = state.peopleProfileEntity
                val command = UpdatePeopleProfileCommand(entity)
                // The pair is (before, after). toList copies both lists, so later edits to
                // selectState or to the entity do not change what the command records.
                command.model3D = Pair(entity.model3D.toList(), selectState.toList())
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                // The state is cleared only after the command has run, so the dialog closes once
                // the change is recorded.
                MainWindowState.peopleProfile3DModelDialogState.value = null
            })
        }
    }
}

/**
 * Click action of one model cell: adds the item to the selection, or removes it when already
 * picked.
 */
fun PeopleProfile3DModelDialogItemAction(selected3DModel: SnapshotStateList<String>, item: String): () -> Unit = {
    if (selected3DModel.contains(item)) selected3DModel.remove(item) else selected3DModel.add(item)
}
