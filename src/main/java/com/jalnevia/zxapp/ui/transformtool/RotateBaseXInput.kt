package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXDoubleInput

/**
 * 旋转基点X坐标输入框
 * 绑定到RotateToolOperationState的baseX属性
 */
internal fun RotateBaseXInput(state: RotateToolOperationState): @Composable RowScope.() -> Unit = {
        // Reads baseX from state and writes edits straight back, so the input has no value of its
        // own.
        ZXDoubleInput(state.baseX, { state.baseX = it })
}
