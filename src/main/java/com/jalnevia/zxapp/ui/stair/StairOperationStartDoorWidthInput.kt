package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationStartDoorWidthInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The start door width is only stored in state; nothing is sent to the listener here.
        ZXFloatInput(
            value = state.startDoorWidth.value,
            onValueChange = { state.startDoorWidth.value = it },
            unit = "m"
        )
    }
}
