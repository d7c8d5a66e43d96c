/*
 * Displays the elevator's x extent as a read-only text field built from the minimum and maximum in
 * ElevatorEntityState.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.ui.common.ZXTextInput

class ElevatorXScopeText(
    private val state: ElevatorEntityState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val xMin by state.xScopeMin
        val xMax by state.xScopeMax
        // With bounds 0.0 and 5.5 the field shows "0.0m, 5.5m". onValueChange does nothing because
        // the field is read-only.
        ZXTextInput(
            value = "${xMin}m, ${xMax}m",
            onValueChange = {},
            readOnly = true,
        )
    }
}
