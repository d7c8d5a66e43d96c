/*
 * Shows the door open/close time in seconds as a float field, bound two-way to
 * state.openCloseTime.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * 电梯开关门时间输入内容
 * @param state 电梯创建窗口
 * @param enableCreateRoom 创建房间
 */
@Suppress("FunctionName")
@Composable
fun RowScope.OpenCloseTimeInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
    // The value is converted with toFloat() for display. The validator accepts any non-negative
    // time, including 0, and editing is allowed only when room creation is enabled.
    ZXFloatInput(
        value = state.openCloseTime.value.toFloat(),
        onValueChange = remember(state) { { value -> state.openCloseTime.value = value } },
        unit = "s",
        validator = remember { { it >= 0 } },
        enabled = enableCreateRoom
    )
}
