/*
 * Shows simulationTime in seconds as a disabled float field inside a row, and any value change is
 * ignored.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.SimulationTimeInput(simulationTime: Float) {
    ZXFloatInput(
        value = simulationTime,
        onValueChange = { },
        unit = "s",
        enable = false
    )
}
