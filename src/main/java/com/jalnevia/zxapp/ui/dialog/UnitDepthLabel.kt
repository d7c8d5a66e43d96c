/*
 * Builds a row-scoped composable that shows the unit page's depth in meters as a small 12 sp
 * label.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

fun UnitDepthLabel(unitPage: UnitPage): @Composable RowScope.() -> Unit = {
        RSLabel(
            "${unitPage.meterDepth} m",
            fontSize = 12.sp
        )
}
