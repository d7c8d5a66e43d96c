/*
 * Presents the elevator's nominal load as a float input with the unit "pers". Each committed edit
 * becomes an UpdateElevatorEntityCommand that holds the old and new load, and the history command
 * manager executes it so it can be undone.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class ElevatorNominalLoadInput(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The validator accepts 0 and rejects a value such as -1. Only onChanged builds a command.
        ZXFloatInput(
            value = state.nominalLoad.value.toFloat(),
            onValueChange = { },
            unit = "pers",
            validator = { it >= 0f },
            onChanged = { oldValue, newValue ->
                val command = UpdateElevatorEntityCommand(state.elevatorEntity)
                command.nominalLoad =
                    Pair(
                        oldValue,
                        newValue
                    )
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        )
    }
}
