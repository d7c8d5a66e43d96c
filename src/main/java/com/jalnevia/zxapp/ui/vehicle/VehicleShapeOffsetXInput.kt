/*
 * Edits the occupants' X offset of a vehicle shape as a float. Typing does nothing on its own;
 * only the committed old/new pair from onChanged becomes an UpdateVehicleShapeCommand, run through
 * the history command manager.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.vehicleShape.UpdateVehicleShapeCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class VehicleShapeOffsetXInput(private val state: VehicleShapeEntityState) {

    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.occupantsOffsetX.value.toFloat(),
            onValueChange = {},
            onChanged = { oldValue, newValue ->
                UpdateVehicleShapeCommand(
                    state.vehicle
                ).apply {
                    // Both values come from the input's commit callback, so the command records
                    // the exact before and after values.
                    occupantsOffsetX = Pair(oldValue, newValue)
                }.let { state.mainWindowState.domain.historyCommandManager.executeCommand(it) }
            })
    }
}
