package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content for the end door width in metres; like the start door, edits stay in state with no
 * listener call.
 */
class RampOperationViewOneEndDoorWidthInput(private val state: RampOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        ZXFloatInput(
            value = this@RampOperationViewOneEndDoorWidthInput.state.endDoorWidth.value,
            onValueChange = { this@RampOperationViewOneEndDoorWidthInput.state.endDoorWidth.value = it },
            unit = "m",
        )
    }
}
