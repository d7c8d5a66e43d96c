/*
 * Shows costTime in seconds as a disabled float field inside a row, and any change callback is
 * ignored.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.CostTimeInput(costTime: Float) {
    ZXFloatInput(
        value = costTime,
        onValueChange = { },
        unit = "s",
        enable = false,
    )
}
