package com.jalnevia.component.tree

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel

// Returns the visible item whose vertical span contains the offset's y position.
private fun LazyListState.findItemInfo(offset: Offset): LazyListItemInfo? {
    return layoutInfo.visibleItemsInfo.firstOrNull { item ->
        val top = item.offset
        // Bottom is offset plus size in the list's pixel coordinates, e.g. offset 120 and size 48
        // give the span 120..168.
        val bottom = item.offset + item.size
        // Both ends are inclusive, so a y on the boundary between two items matches the upper
        // item; the y is truncated to an Int before the test.
        offset.y.toInt() in top..bottom
    }
}


@Composable
private fun FloatingItemView(list: List<RSTreeItem>,size: RSTreeItemSize, dragState: Offset?, style: TextStyle) {
    // A null drag position means nothing is being dragged, so no floating preview is composed.
    if (dragState != null) {
        Box(modifier = Modifier){
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                list.forEach { item ->
                    Row(
                        Modifier.height(size.height)
                            .absoluteOffset((dragState.x + 10).dp, (dragState.y + 10).dp)
                            .background(Color(255, 255, 255, 200))
                            .padding(start = 5.dp, end = 5.dp),
                        Arrangement.spacedBy(4.dp),
                        Alignment.Top
                    ) {
                        val icon = item.itemIcon()
                        // Items without an icon show only their label.
                        if (icon != null){
                            RSIcon(
                                icon,
                                "",
                                Modifier.size(size.iconSize).align(Alignment.CenterVertically),
                                size.iconColor().value
                            )
                        }
                        RSLabel(item.itemName(), modifier = Modifier.align(Alignment.CenterVertically), textStyle = style)
                    }

                }
            }

        }

    }
}
