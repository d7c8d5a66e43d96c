/*
 * Edits the profile name in a text field whose keystroke handler does nothing. The name changes
 * only through onChanged, which gets the old and new text and wraps them in an undoable update
 * command.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

class PeopleProfileNameField(private val state: PeopleProfileEntityState) {

    @Composable
    operator fun RowScope.invoke() {
        val value = state.name.value
        // Keystrokes are not written back to state here, so the shown value is always read from
        // state.name.
        val onValueChange = remember { { s: String -> } }
        // The name is only changed on commit, through an undoable command
        val onCommit = remember(state) {
            { oldvalue: String, newValue: String ->
                val command = UpdatePeopleProfileCommand(state.peopleProfileEntity)
                command.apply {
                    name = oldvalue to newValue
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        }
        ZXTextInput(
           value, onValueChange, onChanged = onCommit
        )
    }
}
