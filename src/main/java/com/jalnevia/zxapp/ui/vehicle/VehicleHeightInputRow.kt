/*
 * Returns row content whose float input accepts only positive heights. Each accepted edit becomes
 * an UpdateVehicleShapeCommand holding the old and new height, run through the history manager so
 * it can be undone.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.vehicleShape.UpdateVehicleShapeCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content editing the vehicle shape height through the undo history.
 */
internal fun VehicleHeightInputRow(
    state: VehicleShapeEntityState,
): @Composable ((RowScope).() -> Unit) = {
        // Only heights greater than zero pass validation, so zero and negative values never reach
        // the command.
        ZXFloatInput(
            state.height.value,
            {
            },
            validator = { it > 0f },
            onChanged = { oldValue, newValue ->
                state.mainWindowState.domain.historyCommandManager.executeCommand(
                    UpdateVehicleShapeCommand(state.vehicle).apply {
                        // Old value first, new second, both as the input reported them.
                        height = Pair(oldValue, newValue)
                    }
                )
            }
        )
}
