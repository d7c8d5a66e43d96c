/*
 * Produces a composable row slot showing the page's width in meters, formatted as the value plus "
 * m" at 12 sp.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

fun UnitWidthLabel(unitPage: UnitPage): @Composable RowScope.() -> Unit = {
        RSLabel(
            "${unitPage.meterWidth} m",
            fontSize = 12.sp
        )
}
