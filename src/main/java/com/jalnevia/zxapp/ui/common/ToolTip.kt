/*
 * Wraps composable content in an RSTip showing the given text, with a fixed grey and white colour
 * pair and a shadowed, white, rounded background.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.jalnevia.component.tip.RSTip

/**
 * Alignment and offset default to bottom end with x −10 dp and y 20 dp, and are passed to RSTip
 * unchanged.
 */
@Composable
fun toolTip(
    text: String,
    alignment: Alignment = Alignment.BottomEnd,
    offset: DpOffset = DpOffset(-10.dp, 20.dp),
    content: @Composable () -> Unit,
) {
    RSTip(
        text,
        Color(154, 154, 154),
        Color.White,
        Modifier
            .shadow(10.dp)
            .background(Color.White, RoundedCornerShape(4.dp)),
        null,
        4,
        alignment = alignment,
        offset = offset
    ) {
        content()
    }
}
