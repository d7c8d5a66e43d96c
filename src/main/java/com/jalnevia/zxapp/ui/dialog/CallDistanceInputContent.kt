/*
 * Shows the elevator call distance in metres as a float field, bound two-way to
 * state.callDistance.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * 电梯呼叫距离输入内容
 * @param state 电梯创建窗口
 * @param enableCreateRoom 创建房间
 */
@Suppress("FunctionName")


@Composable
fun RowScope.CallDistanceInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
    // Unlike the speed and acceleration fields, the validator needs a strictly positive value, so
    // 0 fails. The change callback is remembered per state instance.
    ZXFloatInput(
        value = state.callDistance.value.toFloat(),
        onValueChange = remember(state) { { value -> state.callDistance.value = value } },
        unit = "m",
        validator = remember { { it > 0 } },
        enable = enableCreateRoom
    )
}
