/*
 * Row content that binds a metre input field to the end door width in the state; edits are stored
 * there without notifying listeners.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationEndDoorWidthInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.endDoorWidth.value,
            onValueChange = { state.endDoorWidth.value = it },
            unit = "m"
        )
    }
}
