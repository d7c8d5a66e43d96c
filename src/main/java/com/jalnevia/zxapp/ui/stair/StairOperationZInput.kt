/*
 * Two row contents, one for each state type, edit the Z coordinate of the stair start point. After
 * storing Z, each builds the whole point from the current x, y and z and sends it under the
 * "point" key, so listeners always receive a full Vector3f.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

class StairOperationZInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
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

// Row content editing the Z coordinate of the stair start point.
internal fun StairOperationZInput(
    state: StairOperationStateTwo,
): @Composable RowScope.() -> Unit = {
    ZXFloatInput(
        value = state.z.value.toFloat(),
        onValueChange = remember(state) {{
            state.z.value = it
            // z is read back after the assignment above, so the point carries the new value; each
            // coordinate is converted with toFloat() to build the Vector3f.
            state.sendToListener("point", Vector3f(state.x.value.toFloat(),state.y.value.toFloat(),state.z.value.toFloat()))
        }},
        suffix = "m",
    )
}
