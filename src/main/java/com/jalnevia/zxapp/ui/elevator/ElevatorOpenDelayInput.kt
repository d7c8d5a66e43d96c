/*
 * Shows the elevator's open delay as a seconds-unit float input. Each committed edit is wrapped,
 * as an old and new pair, in an UpdateElevatorEntityCommand on the shared entity and executed
 * through the domain's history command manager, which records it for undo.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class ElevatorOpenDelayInput(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The empty onValueChange leaves intermediate input unrecorded. Non-negative values pass
        // the validator.
        ZXFloatInput(
            value = state.openDelay.value.toFloat(),
            onValueChange = { },
            unit = "s",
            validator = { it >= 0f },
            onChanged = { oldValue, newValue ->
                val command = UpdateElevatorEntityCommand(state.elevatorEntity)
                command.openDelay =
                    Pair(
                        oldValue,
                        newValue
                    )
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        )
    }
}
