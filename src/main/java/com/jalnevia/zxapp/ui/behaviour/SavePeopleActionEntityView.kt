/*
 * Shows a collapsible team picker for a save-people action and keeps its state registered with the
 * main window while on screen, so entity updates reach it. Picking a different team runs an update
 * command through the history command manager, and the selection is drawn from state.team, which
 * the state refreshes on updates.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateSavePeopleActionCommand
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun savePeopleActionEntityView(
    mainWindowState: MainWindowState,
    state: SavePeopleActionState
) {


    // Keyed on state, so a new state object unregisters the old one before the new one is
    // registered.
    DisposableEffect(state) {
        mainWindowState.registerListener(state)
        onDispose {
            mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(
        title = LocalZhiXingStrings.current.team
    ) {

        val teams = state.allSaveTeams.map { it.name }
        // Matches by name, so duplicate names select the first match, and a name missing from the
        // list gives -1.
        val selectIndex = teams.indexOf(state.team.value.name)
        ZXSelect(teams, selectIndex, {

            val oldTeamId = state.entity.team.id.id
            val newTeamId = state.allSaveTeams[it].id.id
            // Reselecting the current team sends no command, so nothing is added to the history.
            if (oldTeamId != newTeamId) {
                val cmd = UpdateSavePeopleActionCommand(state.entity, true)
                cmd.team = oldTeamId to newTeamId

                mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            }

        })
    }
}
