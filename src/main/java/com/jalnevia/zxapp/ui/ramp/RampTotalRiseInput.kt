/*
 * Total-rise field for RampOperationState: each edit is stored in totalRise, then sent to the
 * listener as "totalRise", shown in metres.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RampTotalRiseInput(
    private val state: RampOperationState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Shares calculateType 0 with the incline-tangent field, so both are editable together
        // while the run and length fields are not.
        ZXFloatInput(
            value = state.totalRise.value.toFloat(),
            onValueChange = {
                state.totalRise.value = it
                state.sendToListener(
                    type = "totalRise",
                    value = it
                )
            },
            unit = "m",
            enabled = state.calculateType.value.toInt() == 0
        )
    }
}
