/*
 * Renders a menu entry as a fixed-width icon slot and a small label, carrying the label, group and
 * action IRSMenuItem requires.
 */
package com.jalnevia.component.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.theme.menuTextColor

class RSLabelMenuItem(
    override val label: String,
    override val group: Int,
    val icon: @Composable () -> Unit = {},
    override var action: () -> Unit = {},
) : IRSMenuItem {

    @Composable
    override fun MenuView() {
        // The fixed 22 dp width keeps labels aligned even when the default icon draws nothing.
        Box(
            modifier = Modifier.width(22.dp),
            contentAlignment = Alignment.TopStart
        ) { icon() }
        // No Row wraps these two, so the caller's layout places them.
        Text(
            text = label,
            color = MaterialTheme.colors.menuTextColor,
            fontSize = 12.sp
        )
    }
}
