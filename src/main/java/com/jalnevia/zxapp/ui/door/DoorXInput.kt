/*
 * Returns a row-scoped composable that edits the X coordinate of the door point in metres, with no
 * validator.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun DoorXInput(state: DoorOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            state.x.value,
            {
                state.x.value = it
                // Rebuilds the full point from all three coordinates, so the listener gets a
                // complete Vector3f under "point".
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            },
            "m"
        )
}
