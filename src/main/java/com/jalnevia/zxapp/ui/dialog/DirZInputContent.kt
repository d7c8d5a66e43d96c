/*
 * Binds the dialog state's dirZ value to a float input; edits are written directly into state, and
 * enableCreateRoom false makes the field read-only.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.DirZInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
        ZXFloatInput(
            value = state.dirZ.value,
            onValueChange = { state.dirZ.value = it },
            enabled = enableCreateRoom
        )
}
