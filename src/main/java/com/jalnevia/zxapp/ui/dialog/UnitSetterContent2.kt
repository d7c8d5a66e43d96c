package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

/**
 * Shows the page's model width in metres as plain text; nothing here can edit it.
 */
private class UnitSetterContent2(private val page: UnitPage) {

    @Composable
    operator fun invoke(scope: RowScope) {
        RSLabel(text = "${page.meterWidth} m", fontSize = 12.sp)
    }
}
