/*
 * Shows the elevator name as a text field whose edits are written straight into state.name.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * 电梯名输入内容
 * @param state 电梯创建窗口
 * @param enableCreateRoom 创建房间
 */
@Suppress("FunctionName")

@Composable
fun RowScope.NameInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
    // The validator rejects only the empty string, so a name made only of spaces still passes.
    // Editing follows enableCreateRoom alone.
    ZXTextInput(
        value = state.name.value,
        onValueChange = remember(state) { { name -> state.name.value = name } },
        validator = remember { { it.isNotEmpty() } },
        enabled = enableCreateRoom
    )
}
