/*
 * Total-run field for RampOperationState: each edit is stored in totalRun, then reported as
 * "totalRun", shown in metres.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RampTotalRunInput(private val state: RampOperationState) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Editable only when calculateType is 1; rise and tangent need 0, and length needs 2.
        ZXFloatInput(
            value = state.totalRun.value.toFloat(),
            onValueChange = {
                state.totalRun.value = it
                state.sendToListener(
                    type = "totalRun",
                    value = it
                )
            },
            unit = "m",
            enabled = state.calculateType.value.toInt() == 1
        )
    }
}
