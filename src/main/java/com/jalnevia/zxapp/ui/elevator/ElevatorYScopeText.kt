/*
 * Displays the elevator's y extent as a read-only text field built from the minimum and maximum in
 * ElevatorEntityState.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.ui.common.ZXTextInput

class ElevatorYScopeText(
    private val state: ElevatorEntityState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val yMin by state.yScopeMin
        val yMax by state.yScopeMax
        // With bounds 1.0 and 3.0 the field shows "1.0m, 3.0m". onValueChange does nothing because
        // the field is read-only.
        ZXTextInput(
            value = "${yMin}m, ${yMax}m",
            onValueChange = {},
            readOnly = true,
        )
    }
}
