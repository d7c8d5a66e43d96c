package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationZInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The point message carries all three coordinates, taking x and y from state and the
        // just-stored z, so z must be written first.
        ZXFloatInput(
            value = state.z.value,
            onValueChange = {
                state.z.value = it
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            },
            unit = "m"
        )
    }
}
