/*
 * Two row contents edit the start door width: a class with an invoke operator for
 * StairOperationState, and a returned composable lambda for StairOperationStateTwo. Neither
 * variant sends the change to listeners.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

class StairOperationStartDoorWidthInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.startDoorWidth.value,
            onValueChange = { state.startDoorWidth.value = it },
            unit = "m"
        )
    }
}

// Row content editing the start door width; the value is kept in the state only.
internal fun StairOperationStartDoorWidthInput(
    state: StairOperationStateTwo
): @Composable RowScope.() -> Unit = {
    ZXFloatInput(
        value = state.startDoorWidth.value.toFloat(),
        onValueChange = remember(state){{
            // remember(state) keeps a single callback across recompositions and builds a new one
            // only when a different state is passed.
            state.startDoorWidth.value = it
        }},
        suffix = "m",
    )
}
