package com.jalnevia.component.tree

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Fold
import com.jalnevia.component.ico.icons.tree.Unfold
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel

/**
 * Returns the visible item whose vertical span contains offset.y, or null if none does. The range
 * is inclusive at both ends, so a y exactly on the border between two rows matches the upper row,
 * because find returns the first match.
 */
private fun LazyListState.findItemInfo(offset: Offset): LazyListItemInfo? = layoutInfo.visibleItemsInfo
    .find { itemInfo ->
        offset.y.toInt() in itemInfo.offset..itemInfo.offset + itemInfo.size
    }

// Header row drawn on top of the list: fold toggle, item icon and name, indented by level.
@Composable
private fun floatingTopView(
    item: RSTreeItem,
    size: RSTreeItemSize,
    textStyle: TextStyle
) {
    // The indent grows linearly with depth. For example, level 2 with a 12.dp indent shifts every
    // child 24.dp to the right.
    val indent = item.level * size.indent
    Box(
        Modifier.height(size.height)
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 6.dp, end = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Leaf items (FoldState.None) map to null, so they get no toggle icon, but the item icon
        // and name keep their fixed offsets so columns stay aligned.
        when (item.foldState) {
            RSTreeItem.FoldState.None -> null
            RSTreeItem.FoldState.Expand -> Icons.Tree.Unfold
            RSTreeItem.FoldState.Collapse -> Icons.Tree.Fold
        }?.let { icon ->
            RSIcon(
                icon = icon,
                description = "",
                modifier = Modifier.padding(start = indent + 10.dp).align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(item) { { item.toggleFoldState() } }
                    )
                    .width(FirstIconSize.width)
                    .height(FirstIconSize.height),
                tint = RSTreeItem.FoldState.Expand.let {
                    // An expanded item gets a fixed highlight tint. Every other state falls back
                    // to the size's icon color.
                    if (item.foldState == it) Color(117, 134, 184) else size.iconColor().value
                }
            )
        }
        // The item icon starts 26.dp past the indent, which clears the 16.dp fold icon placed at
        // indent + 10.dp.
        item.itemIcon()?.let { icon ->
            RSIcon(
                icon = icon,
                description = "",
                modifier = Modifier.padding(start = indent + 26.dp).size(size.iconSize)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {  }
                    ),
                tint = item.itemIconColor() ?: size.iconColor().value
            )
        }
        // The label starts at indent + 50.dp, after both icons. It is clipped to one ellipsized
        // line so the header keeps the row height.
        RSLabel(
            label = item.itemName(),
            color = size.textColor,
            textSize = textStyle.fontSize,
            fontWeight = if(item.doubleClicked) FontWeight.ExtraBold else null,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(start = indent + 50.dp).align(Alignment.CenterStart)
        )
    }
}

/**
 * Width and height of the fold toggle icon.
 */
private val FirstIconSize = DpSize(16.dp, 16.dp)
