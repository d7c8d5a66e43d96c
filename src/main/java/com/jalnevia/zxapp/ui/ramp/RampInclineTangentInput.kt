/*
 * Incline-tangent field in two forms, a class for RampOperationState and a RowScope extension for
 * RampOperationStateTwo. Each stores the edit in inclineTangent, then reports it through
 * sendToListener under the key "inclineTangent".
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

internal class RampInclineTangentInput(
    private val state: RampOperationState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Editable only when calculateType is 0, the same mode that enables the total-rise field.
        ZXFloatInput(
            value = state.inclineTangent.value.toFloat(),
            onValueChange = {
                state.inclineTangent.value = it
                state.sendToListener(
                    type = "inclineTangent",
                    value = it
                )
            },
            enabled = state.calculateType.value.toInt() == 0
        )
    }
}

@Composable
internal fun RowScope.rampInclineTangentInput(state: RampOperationStateTwo) {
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
