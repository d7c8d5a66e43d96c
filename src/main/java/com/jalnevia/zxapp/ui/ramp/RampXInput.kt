/*
 * X field of the ramp point, as a class for RampOperationState and a RowScope extension for
 * RampOperationStateTwo. Each stores the edit in x, then sends the whole point as a Vector3f of x,
 * y, z under the key "point".
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

internal class RampXInput(
    private val state: RampOperationState
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // No enabled argument is passed, so unlike the length, rise and run fields this one is not
        // gated by calculateType.
        ZXFloatInput(
            value = state.x.value.toFloat(),
            onValueChange = {
                state.x.value = it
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
internal fun RowScope.rampXInput(state: RampOperationStateTwo) {
    ZXFloatInput(
        value = state.x.value,
        onValueChange = remember(state) {
            {
                state.x.value = it
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            }
        },
        unit = "m",
    )
}
