/*
 * Shows a dropdown of the elevator's floors. A selection becomes a command executed through the
 * domain's history command manager rather than a direct edit of the entity.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

class ElevatorFloorSelect(
    private val state: ElevatorEntityState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The set is copied to a list so that names and indices line up. If the current initial
        // floor is not in it, indexOf yields -1.
        val floors = state.elevatorEntity.floorSet.toList()
        ZXSelect(
            list = floors.map { it.name },
            index = floors.indexOf(state.initialFloor.value),
            onSelect = { newIndex ->
                UpdateElevatorEntityCommand(state.elevatorEntity).apply {
                    // Floor ids are stored as an old-to-new pair, and the old id is read from the
                    // entity rather than from the state.
                    initialFloor =
                        state.elevatorEntity.initialFloor.id.id to floors[newIndex].id.id
                }.run { state.mainWindowState.domain.historyCommandManager.executeCommand(this) }
            },
            enabled = floors.isNotEmpty(),
        )
    }
}
