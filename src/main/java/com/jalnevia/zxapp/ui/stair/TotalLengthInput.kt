/*
 * Displays the stair's total length unscaled, in metres, in a read-only float field; unlike the
 * neighbouring inputs it has no onChanged handler, so it issues no stair command.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class TotalLengthInput(
    private val state: StairEntityState,
) {

    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {

        ZXFloatInput(
            value = state.totalLength.value.toFloat(),
            onValueChange = remember { { } },
            suffix = "m",
            readOnly = true,
        )
    }
}
