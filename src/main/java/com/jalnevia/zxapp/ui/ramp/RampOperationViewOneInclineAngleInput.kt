/*
 * Builds a row-scoped composable for the ramp's incline angle in degrees. Each edit is stored in
 * the state and also sent to the listener under the key inclineAngle. Whether the field is enabled
 * depends on the current calculate type.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun RampOperationViewOneInclineAngleInput(state: RampOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            value = state.inclineAngle.value,
            onValueChange = {
                state.inclineAngle.value = it
                state.sendToListener("inclineAngle", it)
            },
            unit = "°",
            // The angle can only be edited when the calculate type is 0
            enable = state.calculateType.value == 0,
        )
}
