package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Edits the X component of the direction. No range check is applied to the value.
 */
class DirXInputContent(
    private val state: CreateElevatorDialogState,
    private val enableCreateRoom: Boolean
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        ZXFloatInput(
            value = state.dirX.value,
            onValueChange = { state.dirX.value = it },
            enabled = enableCreateRoom
        )
    }
}
