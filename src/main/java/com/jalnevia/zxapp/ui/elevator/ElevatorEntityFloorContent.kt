/*
 * Shows the floor property editor for an elevator entity and turns each edit into an update
 * command. On composition it reads the current floor data and the needUpdate flag from the shared
 * ElevatorEntityState. Each edit builds a command that pairs the old and new floor data, and runs
 * it through the domain's history command manager instead of changing the entity directly.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.elevator.FloorData
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ColumnPanelScope

class ElevatorEntityFloorContent(private val state: ElevatorEntityState) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        floorPropertyView(state.floorData.value, state.needUpdate.value) { entity, data ->
            onFloorDataChanged(state, entity, data)
        }
    }

    private fun onFloorDataChanged(state: ElevatorEntityState, entity: FloorEntity, data: FloorData) {
        val command = UpdateElevatorEntityCommand(state.elevatorEntity)
        // old floor data paired with the new one, both keyed by the floor id
        command.floorData = Pair(
            Pair(entity.id.id, state.elevatorEntity.floorData[entity]!!),
            Pair(entity.id.id, data)
        )
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)
    }
}
