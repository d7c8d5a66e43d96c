/*
 * Binds the dialog state's dirX value to a float input; every edit is written straight back to
 * state, and editing is off when enableCreateRoom is false.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.DirXInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
        ZXFloatInput(
            value = state.dirX.value,
            onValueChange = { state.dirX.value = it },
            enabled = enableCreateRoom
        )
}
