/*
 * Returns a row-scoped composable that edits the Z coordinate of the door point in metres, with no
 * validator.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun DoorZInput(state: DoorOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            state.z.value,
            {
                state.z.value = it
                // Sends the whole point, not just Z, with X and Y read from the current state.
                state.sendToListener("point", Vector3f(state.x.value, state.y.value, state.z.value))
            },
            "m"
        )
}
