/*
 * Lets the user edit the tread rise in centimetres while the state keeps metres, and sends each
 * edit to listeners under the "threadRise" key.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationThreadRiseInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Example: a stored 0.18 shows as 18; typing 17 stores 0.17 and sends 0.17.
        ZXFloatInput(
            value = state.threadRise.value * 100.0f,
            onValueChange = { value ->
                val actualVal = value / 100.0f
                state.threadRise.value = actualVal
                state.sendToListener("threadRise", actualVal)
            },
            unit = "cm",
        )
    }
}
