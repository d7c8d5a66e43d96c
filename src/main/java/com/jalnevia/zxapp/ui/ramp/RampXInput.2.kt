package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.rampXInput(state: RampOperationStateTwo) {
    ZXFloatInput(
        value = state.x.value,
        onValueChange = remember(state) {
            {
                // The field is written before the send so the vector below carries the new x, not
                // the old one.
                state.x.value = it
                // All three coordinates are sent together as one point, so editing x resends the
                // current y and z.
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            }
        },
        unit = "m",
    )
}
