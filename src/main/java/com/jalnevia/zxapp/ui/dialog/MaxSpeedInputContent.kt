/*
 * Shows the elevator's maximum speed in m/s as a float field, bound two-way to state.maxSpeed.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * 电梯最大速度输入内容
 * @param state 电梯创建窗口
 * @param enableCreateRoom 创建房间
 */
@Suppress("FunctionName")


@Composable
fun RowScope.MaxSpeedInputContent(
    state: CreateElevatorDialogState, enableCreateRoom: Boolean
) {
    // Keying remember on state rebuilds the write-back lambda only when a different state object
    // arrives. The validator accepts 0 and anything above it.
    ZXFloatInput(
        value = state.maxSpeed.value.toFloat(),
        onValueChange = remember(state) { { value -> state.maxSpeed.value = value } },
        unit = "m/s",
        validator = remember { { it >= 0 } },
        enable = enableCreateRoom
    )
}
