package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

/**
 * Shows the page's model height in metres as plain text; nothing here can edit it.
 */
private class UnitSetterContent4(private val page: UnitPage) {

    @Composable
    operator fun invoke(scope: RowScope) {
        RSLabel(text = "${page.meterHeight} m", fontSize = 12.sp)
    }
}
