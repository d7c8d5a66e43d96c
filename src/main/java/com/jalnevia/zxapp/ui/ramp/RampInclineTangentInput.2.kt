package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.rampInclineTangentInput(state: RampOperationStateTwo) {
    // Input is disabled while useAngle is set, so only one of angle or tangent is edited at a
    // time.
    ZXFloatInput(
        value = state.inclineTangent.value,
        onValueChange = remember(state) {
            {
                state.inclineTangent.value = it
                state.sendToListener("inclineTangent", it)
            }
        },
        enabled = !state.useAngle.value
    )
}
