/*
 * Returns row content that shows the shape's description in a text input and sends each edit
 * through the history command manager as an update command on the vehicle.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.vehicleShape.UpdateVehicleShapeCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

internal fun VehicleDescriptionInputRow(
    state: VehicleShapeEntityState,
): @Composable ((RowScope).() -> Unit) = {
        ZXTextInput(
            state.description.value,
            {
            },
            onChanged = { oldValue, newValue ->
                state.mainWindowState.domain.historyCommandManager.executeCommand(
                    UpdateVehicleShapeCommand(state.vehicle).apply {
                        // Stores the value before and after the edit together.
                        description = Pair(oldValue, newValue)
                    }
                )
            },
        )
}
