package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationWidthInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Unlike the door widths, a width edit is both stored and sent to the listener under
        // "width".
        ZXFloatInput(
            value = state.width.value,
            onValueChange = { value ->
                state.width.value = value
                state.sendToListener("width", value)
            },
            unit = "m",
            minValue = { it > 0.0f }
        )
    }
}
