/*
 * Shows a float input labelled in metres that writes each edited value straight into
 * state.endDoorWidth, with no unit conversion.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class StairOperationViewTwoEndDoorWidth(private val state: StairOperationStateTwo) {
    @Composable
    fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.endDoorWidth.value.toFloat(),
            onValueChange = { state.endDoorWidth.value = it },
            unit = "m",
        )
    }
}
