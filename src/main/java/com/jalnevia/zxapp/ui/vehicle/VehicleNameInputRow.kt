/*
 * Returns row content that shows the vehicle's name in an enabled text input, with an empty lambda
 * and no change handler.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXTextInput

internal fun VehicleNameInputRow(
    state: VehicleShapeEntityState,
): @Composable ((RowScope).() -> Unit) = {
        ZXTextInput(
            state.vehicle.name,
            {
            },
            enabled = true,
        )
}
