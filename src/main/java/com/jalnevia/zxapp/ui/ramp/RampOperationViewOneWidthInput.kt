/*
 * Builds a row-scoped composable for the ramp width in metres. Each edit is stored and sent to the
 * listener under the key width. The validator passed to the input is true only for values above
 * zero.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun RampOperationViewOneWidthInput(state: RampOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            value = state.width.value,
            onValueChange = {
                state.width.value = it
                state.sendToListener("width", it)
            },
            unit = "m",
            validator = {
                it > 0
            }
        )
}
