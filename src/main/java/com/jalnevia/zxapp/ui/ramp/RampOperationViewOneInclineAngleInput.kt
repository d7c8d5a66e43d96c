package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row content for the incline angle in degrees; each edit is stored and sent under "inclineAngle".
 */
class RampOperationViewOneInclineAngleInput(private val state: RampOperationState) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        ZXFloatInput(
            value = this@RampOperationViewOneInclineAngleInput.state.inclineAngle.value,
            onValueChange = {
                this@RampOperationViewOneInclineAngleInput.state.inclineAngle.value = it
                this@RampOperationViewOneInclineAngleInput.state.sendToListener("inclineAngle", it)
            },
            unit = "°",
            // The angle can only be edited when the calculate type is 0
            enable = this@RampOperationViewOneInclineAngleInput.state.calculateType.value == 0,
        )
    }
}
