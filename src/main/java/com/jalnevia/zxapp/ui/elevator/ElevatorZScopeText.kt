/*
 * Displays the elevator's z extent as a read-only text field built from the minimum and maximum in
 * ElevatorEntityState.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.ui.common.ZXTextInput

class ElevatorZScopeText(
    private val state: ElevatorEntityState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val zMin by state.zScopeMin
        val zMax by state.zScopeMax
        // With bounds -2.0 and 2.0 the field shows "-2.0m, 2.0m". onValueChange does nothing
        // because the field is read-only.
        ZXTextInput(
            value = "${zMin}m, ${zMax}m",
            onValueChange = {},
            readOnly = true,
        )
    }
}
