/*
 * Wraps content in a desktop tooltip area whose popup is a row holding an optional icon and a
 * small label. The tip appears after the pointer has rested on content for delayMillis and is
 * placed against content's bounds. modifier styles the tip box, not content.
 */
package com.jalnevia.component.tip

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.TooltipPlacement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel

/**
 * Shows [text] in a tip box next to [content] while the pointer rests on it.
 * @param textColor colour of the tip text
 * @param backgroundColor colour of the tip box
 * @param modifier modifier of the tip box
 * @param icon optional icon in front of the text
 * @param padding inner space of the tip box in dp
 * @param alignment the corner of [content] the tip is anchored to
 * @param offset shift of the tip from that corner
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RSTip(
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color = Color(0xFF939393),
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    padding: Int = 4,
    alignment: Alignment = Alignment.BottomEnd,
    offset: DpOffset = DpOffset.Zero,
    delayMillis: Int = 500,
    content: @Composable () -> Unit,
) {
    // The same alignment is used both as the anchor on content and as the tip's alignment, so the
    // default BottomEnd opens the tip below and to the right of content's bottom-end corner;
    // offset then shifts it from there.
    TooltipArea(
        tooltip = {
            Row(
                modifier.background(backgroundColor).padding(padding.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without an icon the row holds only the label, so spacedBy adds no gap.
                if (icon != null) RSIcon(icon, null, Modifier.size(12.dp))
                // The colour goes through color, which RSLabel prefers over its older textColor.
                RSLabel(text = text, color = textColor, fontSize = 12.sp)
            }
        },
        delayMillis = delayMillis,
        tooltipPlacement = TooltipPlacement.ComponentRect(anchor = alignment, alignment = alignment, offset = offset),
        content = content
    )
}
