package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

/**
 * 旋转轴X分量输入框
 * 绑定到RotateToolOperationState的axisX属性
 */
internal fun RotateAxisXInput(state: RotateToolOperationState): @Composable RowScope.() -> Unit = {
        // Reads axisX from state and writes edits straight back, so the input has no value of its
        // own.
        ZXDoubleInput(state.axisX, { state.axisX = it })
}
