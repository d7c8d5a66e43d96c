/*
 * Shows the door's name in a text input and records a rename only when editing ends, as one update
 * command holding the old and new text.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.door.UpdateDoorCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

@Composable
fun RowScope.DoorEntityName(state: DoorEntityState) {
    val name = state.name.value
    // Keystrokes are not stored anywhere; the input reports the final text through onChanged.
    val onChange = remember { { _: String -> } }
    val onEndEdit = remember(state) {
        { old: String, new: String ->
            val command = UpdateDoorCommand(state.doorEntity)
            command.name = Pair(old, new)
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    }
    ZXTextInput(name, onChange, onChanged = onEndEdit)
}
