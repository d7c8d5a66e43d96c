/*
 * Float input for the ramp's z coordinate in metres. Each edit updates z and sends the whole point
 * to the listener.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.rampZInput(state: RampOperationStateTwo) {
    ZXFloatInput(
        value = state.z.value,
        onValueChange = remember(state) {
            {
                state.z.value = it
                // Runs after z is assigned, so the point carries the new value: with x=1, y=2 and
                // typed 3, it sends Vector3f(1, 2, 3).
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            }
        },
        unit = "m",
    )
}
