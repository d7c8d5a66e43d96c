package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.rampYInput(state: RampOperationStateTwo) {
    ZXFloatInput(
        value = state.y.value,
        onValueChange = remember(state) {
            {
                // The field is written first so the point sent below carries the new y alongside
                // the current x and z.
                state.y.value = it
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            }
        },
        unit = "m",
    )
}
