/*
 * Renders the state's start door width as a float input in metres and writes each edit straight
 * back to that state.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StartDoorWidthInput(private val state: RampOperationStateTwo) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.startDoorWidth.value.toFloat(),
            onValueChange = remember(state) { { value: Float -> state.startDoorWidth.value = value } },
            unit = "m"
        )
    }
}
