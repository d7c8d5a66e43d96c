/*
 * Shows an editable call-distance field in metres for one elevator, backed by the shared
 * ElevatorEntityState. Each value change is written into both the observable state and the entity.
 * onChanged records the old-to-new pair as an UpdateElevatorEntityCommand and runs it through the
 * history command manager.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class ElevatorCallDistanceInput(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val callDistance by state.callDistance
        // The validator rejects zero and negative distances.
        ZXFloatInput(
            value = callDistance,
            onValueChange = {
                state.callDistance.value = it
                state.elevatorEntity.callDistance = it
            },
            unit = "m",
            validator = { it > 0 },
            onChanged = { old, new ->
                UpdateElevatorEntityCommand(state.elevatorEntity).apply { this.callDistance = old to new }
                    .run { state.mainWindowState.domain.historyCommandManager.executeCommand(this) }
            },
        )
    }
}
