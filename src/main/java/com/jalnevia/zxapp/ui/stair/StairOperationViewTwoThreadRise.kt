/*
 * Binds a centimetre float input to state.threadRise, converting each edit and reporting it to the
 * state's listener.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationViewTwoThreadRise(private val state: StairOperationStateTwo) {
    @Composable
    fun invoke(scope: RowScope) {
        // Edited in centimetres, stored as the entered value divided by 100.
        ZXFloatInput(
            value = (state.threadRise.value * 100).toFloat(),
            onValueChange = {
                val target = it / 100
                state.threadRise.value = target
                state.sendToListener("threadRise", target)
            },
            unit = "cm",
        )
    }
}
