/*
 * Builds the floor priority panel by handing floorSortedView the current order and two callbacks.
 * Each callback wraps its change in an UpdateElevatorEntityCommand run through the history
 * manager, so moves and resets can be undone.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorEntityCommand
import com.jalnevia.zxapp.ui.common.ColumnPanelScope

/**
 * Shows the elevator's floors in priority order and lets the user reorder them or reset the order.
 */
class ElevatorEntityFloorPriorityContent(val state: ElevatorEntityState)  {
    @Composable
    fun invoke(scope: ColumnPanelScope) {
        with(scope) {
            // Read by delegation, so the panel recomposes whenever floorPriority changes.
            val priority by state.floorPriority
            // Both callbacks are remembered per state, so recomposition does not hand
            // floorSortedView new lambdas.
            floorSortedView(priority, state.needUpdate.value, remember(state) {
                { src: Int, target: Int ->
                    val cmd = UpdateElevatorEntityCommand(state.elevatorEntity)
                    // Moves a floor from position src to position target.
                    cmd.floorPriority = Pair(src, target)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            }, remember(state) {
                {
                    // Read from the entity at click time rather than from the composed priority,
                    // so it reflects the order after any earlier moves.
                    val srcList = state.elevatorEntity.floorPriority.map { it.id.id }
                    // The reset order sorts by workingValue, highest first; for values 1, 3, 2 it
                    // gives 3, 2, 1.
                    val dstList = state.elevatorEntity.floorPriority.sortedBy { -it.workingValue }.map { it.id.id }
                    val cmd = UpdateElevatorEntityCommand(state.elevatorEntity)
                    // Both the current and the reset id lists are kept in the command.
                    cmd.resetFloorPriority = Pair(srcList, dstList)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            })
        }
    }
}
