/*
 * Supplies the X row: each edit stores the value, then sends a point rebuilt from the current x, y
 * and z under the key "point".
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

// Row content editing the X coordinate of the stair start point.
internal fun StairOperationXInput(
    state: StairOperationStateTwo,
): @Composable RowScope.() -> Unit = {
    ZXFloatInput(
        value = state.x.value.toFloat(),
        onValueChange = remember(state) {{
            // Must come before the send so the Vector3f already carries the new X.
            state.x.value = it
            state.sendToListener("point", Vector3f(state.x.value.toFloat(),state.y.value.toFloat(),state.z.value.toFloat()))
        }},
        suffix = "m",
    )
}
