/*
 * Shows a ZXSelect listing the names of the state's selectable teams; choosing entry i stores
 * teamsForSelect[i] in selectedTeam.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
fun RowScope.SaveTeamReplaceRefTeamRow(state: SaveTeamReplaceRefDialogState) {
        val teams = state.teamsForSelect.map { it.name }
        // Same order as teams; indexOf gives -1 when selectedTeam is not in the list.
        val current = state.teamsForSelect.indexOf(state.selectedTeam.value)

        val onSelect = remember(state) {
            { it: Int ->
                state.selectedTeam.value = state.teamsForSelect[it]
            }
        }
        ZXSelect(
            teams, current, onSelect
        )
    }
