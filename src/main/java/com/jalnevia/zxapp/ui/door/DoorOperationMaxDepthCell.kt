/*
 * Returns a row lambda that edits the maximum depth, in metres, through ZXFloatInput.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun DoorOperationMaxDepthCell(state: DoorOperationState): @Composable RowScope.() -> Unit = {
        val scope = this
        val onValueChange = remember(state) {
            { newValue: Float ->
                state.maxDepth.value = newValue
                // The value is stored first, so the listener receives the newly stored value.
                state.sendToListener("maxDepth", state.maxDepth.value)
            }
        }
        // Only strictly positive depths are accepted
        val validator = remember {
            { value: Float -> value > 0.0f }
        }
        with(scope) {
            ZXFloatInput(
                state.maxDepth.value,
                onValueChange,
                "m",
                validator = validator
            )
        }
}
