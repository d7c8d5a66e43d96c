package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

/**
 * 旋转轴Y分量输入框
 * 绑定到RotateToolOperationState的axisY属性
 */
internal fun RotateAxisYInput(state: RotateToolOperationState): @Composable RowScope.() -> Unit = {
        // Reads axisY from state and writes edits straight back, so the input has no value of its
        // own.
        ZXDoubleInput(state.axisY, { state.axisY = it })
}
