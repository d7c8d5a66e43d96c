/*
 * Shows the elevator's name as a text field. Each committed edit becomes an
 * UpdateElevatorEntityCommand executed through the history command manager.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

class ElevatorNameInput(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val name by state.name
        // onValueChange is empty, so this field never writes the state itself and edits reach the
        // entity only through the command in onChanged. Blank names fail the validator.
        ZXTextInput(
            value = name,
            onValueChange = {},
            validator = { !it.isBlank() },
            onChanged = { old, new ->
                UpdateElevatorEntityCommand(state.elevatorEntity).apply { this.name = old to new }
                    .run { state.mainWindowState.domain.historyCommandManager.executeCommand(this) }
            },
        )
    }
}
