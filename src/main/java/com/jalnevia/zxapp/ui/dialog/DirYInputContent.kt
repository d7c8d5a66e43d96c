/*
 * Binds the dialog state's dirY value to a float input; edits go straight back into state, and the
 * field is disabled unless enableCreateRoom is true.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.DirYInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
        ZXFloatInput(
            value = state.dirY.value,
            onValueChange = { state.dirY.value = it },
            enabled = enableCreateRoom
        )
}
