/*
 * Float input for the ramp width in metres. Each change is stored in the state and forwarded to
 * the listener under the "width" key.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.rampWidthInput(state: RampOperationStateTwo) {
    ZXFloatInput(
        value = state.width.value,
        onValueChange = remember(state) {
            {
                state.width.value = it
                state.sendToListener("width", it)
            }
        },
        unit = "m",
        validator = remember {{ it > 0f }}
    )
}
