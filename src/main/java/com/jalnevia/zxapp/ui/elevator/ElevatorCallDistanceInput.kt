package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

private class ElevatorCallDistanceInput(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val callDistance by state.callDistance
        ZXFloatInput(
            value = callDistance,
            onValueChange = {
                state.callDistance.value = it
                state.elevatorEntity.callDistance = it
            },
            unit = "m",
            beforeCheck = { it > 0 },
            onValueChangePostProcess = { old, new ->
                UpdateElevatorEntityCommand(state.elevatorEntity).apply { this.callDistance = old to new }
                    .run { state.mainWindowState.domain.historyCommandManager.executeCommand(this) }
            },
        )
    }
}
