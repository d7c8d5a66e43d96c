/*
 * Offers the ElevatorType constants as a select list and turns each selection into an undoable
 * type change. The shown index comes from the state, and the new type is executed as an
 * UpdateElevatorEntityCommand through the domain's history command manager.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

class ElevatorTypeSelector(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val types = ElevatorEntity.ElevatorType.values()
        // The labels and the chosen constant both come from values(), so a selected index maps
        // back to the constant shown at that position. The old value is read from the entity's
        // current type, not from the state.
        ZXSelect(
            list = types.map { it.toString() },
            index = state.type.value.toInt(),
            onSelect = { index ->
                val command = UpdateElevatorEntityCommand(state.elevatorEntity)
                command.type =
                    Pair(
                        state.elevatorEntity.type,
                        ElevatorEntity.ElevatorType.values()[index]
                    )
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        )
    }
}
