/*
 * Builds a row-scoped composable for the height z in metres; instead of sending z alone, each edit
 * sends the full point under the key point.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * z is written before the vector is built, so the vector carries the new height; with x = 1, y = 2
 * and a new z of 3, the point (1, 2, 3) is sent.
 */
fun RampOperationViewOneZInput(state: RampOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            value = state.z.value,
            onValueChange = {
                state.z.value = it
                // A changed height sends the whole point again
                state.sendToListener(
                    "point",
                    Vector3f(
                        state.x.value,
                        state.y.value,
                        state.z.value
                    )
                )
            },
            unit = "m",
        )
}
