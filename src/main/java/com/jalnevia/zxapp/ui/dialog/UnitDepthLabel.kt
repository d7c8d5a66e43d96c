package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

/**
 * Shows the depth from unitPage in metres, such as "2.5 m", in 12 sp text.
 */
class UnitDepthLabel(private val unitPage: UnitPage): @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        RSLabel(
            "${unitPage.meterDepth} m",
            fontSize = 12.sp
        )
    }
}
