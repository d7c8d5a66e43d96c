package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

/**
 * 旋转基点Y坐标输入框
 * 绑定到RotateToolOperationState的baseY属性
 */
internal fun RotateBaseYInput(state: RotateToolOperationState): @Composable RowScope.() -> Unit = {
        // Reads baseY from state and writes edits straight back, so the input has no value of its
        // own.
        ZXDoubleInput(state.baseY, { state.baseY = it })
}
