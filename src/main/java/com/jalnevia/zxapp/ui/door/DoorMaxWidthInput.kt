package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class DoorMaxWidthInput(private val state: DoorOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        ZXFloatInput(
            state.maxWidth.value,
            {
                // The value is stored before it is sent, as with the minimum width. Widths of zero
                // or less fail the validity check.
                state.maxWidth.value = it
                state.sendToListener("maxWidth", state.maxWidth.value)
            },
            "m",
            validator = { it > 0 }
        )
    }
}
