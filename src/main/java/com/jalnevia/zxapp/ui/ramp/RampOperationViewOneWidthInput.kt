package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content for the ramp width in metres; each edit is stored and also sent to the listener
 * under "width".
 */
class RampOperationViewOneWidthInput(private val state: RampOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        ZXFloatInput(
            value = this@RampOperationViewOneWidthInput.state.width.value,
            onValueChange = {
                this@RampOperationViewOneWidthInput.state.width.value = it
                this@RampOperationViewOneWidthInput.state.sendToListener("width", it)
            },
            unit = "m",
            validator = {
                it > 0
            }
        )
    }
}
