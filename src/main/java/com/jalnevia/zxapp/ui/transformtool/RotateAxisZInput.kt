package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

/**
 * 旋转轴Z分量输入框
 * 绑定到RotateToolOperationState的axisZ属性
 */
internal fun RotateAxisZInput(state: RotateToolOperationState): @Composable RowScope.() -> Unit = {
        // Reads axisZ from state and writes edits straight back, so the input has no value of its
        // own.
        ZXDoubleInput(state.axisZ, { state.axisZ = it })
}
