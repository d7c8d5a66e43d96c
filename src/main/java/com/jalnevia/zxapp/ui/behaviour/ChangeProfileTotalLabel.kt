/*
 * Shows the summed share of a change-profile action in percent. It is blue when the sum rounds to
 * 100 and red otherwise.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

import kotlin.math.roundToInt

/**
 * Used as ChangeProfileTotalLabel(state)(this) inside a row cell. It reads state.total.value each
 * time it is composed.
 */
internal class ChangeProfileTotalLabel(private val state: ChangeProfileActionState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Both the text and the colour round the total, so a sum like 99.6 shows as 100% and
        // counts as complete (blue).
        RSLabel(text = "${state.total.value.roundToInt()}%", fontSize = 10.sp, color = if (state.total.value.roundToInt() == 100 ) Color.Blue else Color.Red )
    }
}
