/*
 * Renders the save team's description text input. Each completed edit becomes an
 * UpdateSaveTeamCommand that the domain's history command manager executes.
 */
package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.saveTeam.UpdateSaveTeamCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

internal class SaveTeamDescField(private val state: SaveTeamEntityState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // onValueChange is empty, so typing never writes state here and the value shown is read
        // from state.desc. Only onChanged acts: it passes its old and new text to the command.
        // state.entity must be a SaveTeamEntity or the cast throws.
        ZXTextInput(
            value = state.desc.value,
            onValueChange = {},
            onChanged = { old, new ->
                val cmd = UpdateSaveTeamCommand(state.entity as SaveTeamEntity, true)
                cmd.desc = Pair(old, new)
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            }
        )
    }
}
