package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

/**
 * 旋转基点Z坐标输入框
 * 绑定到RotateToolOperationState的baseZ属性
 */
internal fun RotateBaseZInput(state: RotateToolOperationState): @Composable RowScope.() -> Unit = {
        // Reads baseZ from state and writes edits straight back, so the input has no value of its
        // own.
        ZXDoubleInput(state.baseZ, { state.baseZ = it })
}
