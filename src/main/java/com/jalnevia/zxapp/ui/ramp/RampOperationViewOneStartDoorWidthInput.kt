package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content for the start door width in metres; edits are only stored in state and never sent to
 * the listener.
 */
class RampOperationViewOneStartDoorWidthInput(private val state: RampOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        ZXFloatInput(
            value = this@RampOperationViewOneStartDoorWidthInput.state.startDoorWidth.value,
            onValueChange = { this@RampOperationViewOneStartDoorWidthInput.state.startDoorWidth.value = it },
            unit = "m",
        )
    }
}
