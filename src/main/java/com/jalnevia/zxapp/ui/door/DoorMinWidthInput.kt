package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class DoorMinWidthInput(private val state: DoorOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        ZXFloatInput(
            state.minWidth.value,
            {
                // The value is stored before it is sent, so the listener gets the new width.
                // Widths of zero or less fail the validity check.
                state.minWidth.value = it
                state.sendToListener("minWidth", state.minWidth.value)
            },
            "m",
            validator = { it > 0 }
        )
    }
}
