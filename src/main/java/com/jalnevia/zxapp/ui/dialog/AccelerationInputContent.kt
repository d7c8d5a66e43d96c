/*
 * Shows the elevator start/stop acceleration as a float field, reading state.acceleration and
 * writing each edit straight back to it.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * 电梯启停加速度输入内容
 * @param state 电梯创建窗口
 * @param enableCreateRoom 创建房间
 */
@Suppress("FunctionName")
@Composable
fun RowScope.AccelerationInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
    // The field fills half the row's width and its full height. It is editable only when room
    // creation is enabled and the state's accelerationEnabled flag is also set. The validator
    // accepts zero.
    ZXFloatInput(
        value = state.acceleration.value.toFloat(),
        onValueChange = remember(state) { { value -> state.acceleration.value = value } },
        unit = "m/s²",
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .fillMaxHeight(1f),
        validator = remember { { it >= 0 } },
        enable = enableCreateRoom && state.accelerationEnabled.value
    )
}
