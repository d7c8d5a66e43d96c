/*
 * Total-length field for RampOperationState: each edit is stored in totalLength, then sent to the
 * listener as "totalLength", shown in metres.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RampTotalLengthInput(
    private val state: RampOperationState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Editable only when calculateType is 2; the rise and tangent fields need 0 and the run
        // field needs 1.
        ZXFloatInput(
            value = state.totalLength.value.toFloat(),
            onValueChange = {
                state.totalLength.value = it
                state.sendToListener(
                    type = "totalLength",
                    value = it
                )
            },
            unit = "m",
            enabled = state.calculateType.value.toInt() == 2
        )
    }
}
