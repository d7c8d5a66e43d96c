/*
 * Y field of the ramp point, as a class for RampOperationState and a RowScope extension for
 * RampOperationStateTwo. Each stores the edit in y, then sends the full point as a Vector3f of x,
 * y, z under the key "point".
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

internal class RampYInput(
    private val state: RampOperationState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Passes no enabled argument, so calculateType does not gate this field.
        ZXFloatInput(
            value = state.y.value.toFloat(),
            onValueChange = {
                state.y.value = it
                state.sendToListener(
                    type = "point",
                    value = Vector3f(
                        state.x.value.toFloat(),
                        state.y.value.toFloat(),
                        state.z.value.toFloat()
                    )
                )
            },
            unit = "m"
        )
    }
}

@Composable
internal fun RowScope.rampYInput(state: RampOperationStateTwo) {
    ZXFloatInput(
        value = state.y.value,
        onValueChange = remember(state) {
            {
                state.y.value = it
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            }
        },
        unit = "m",
    )
}
