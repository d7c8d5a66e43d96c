package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RampInclineTangentInput(
    private val state: RampOperationState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Editable only when calculateType is 0, the same mode that enables total rise; the raw
        // value is sent, not a point.
        ZXFloatInput(
            currentValue = state.inclineTangent.value.toFloat(),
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
