/*
 * Lets the user edit the tread run in centimetres while the state keeps metres, and sends each
 * edit to listeners under the "threadRun" key.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationThreadRunInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Example: a stored 0.28 shows as 28; typing 30 stores 0.3 and sends 0.3.
        ZXFloatInput(
            value = state.threadRun.value * 100.0f,
            onValueChange = { value ->
                val actualVal = value / 100.0f
                state.threadRun.value = actualVal
                state.sendToListener("threadRun", actualVal)
            },
            unit = "cm",
        )
    }
}
