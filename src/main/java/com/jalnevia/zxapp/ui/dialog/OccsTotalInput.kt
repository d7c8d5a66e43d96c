/*
 * Shows the dialog state's occsTotal value in a disabled integer input placed in a row.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXIntInput

class OccsTotalInput(
    private val state: SimulationDialogState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val value = state.occsTotal.value
        // Display-only field: edits are ignored
        val onValueChange = remember {
            { value_: Int ->
            }
        }
        // The no-op callback is remembered, so every recomposition passes the same lambda
        // instance.
        ZXIntInput(value, onValueChange, enabled = false)
    }
}
