/*
 * Rebuilds the tree's connector geometry each time the item list or the visible rows change. Each
 * emission publishes a floating item taken from the first visible row and clears the lines held by
 * RSTreeState. It then adds a horizontal stub and icon clip rectangles for each visible row, one
 * vertical line per ancestor running down to its last child, and a chain of segments joining
 * root-level rows. Positions are shifted left by the horizontal scroll and clamped to the
 * viewport's vertical range, so rows outside the view produce lines that stop at its edge.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.FlowCollector

class RSTreeLinesCollector(
    private val listState: LazyListState,
    private val horizontalScrollState: ScrollState,
    private val rsTreeState: RSTreeState,
    private val itemSize: RSTreeItemSize
) : FlowCollector<Pair<List<RSTreeItem>, List<LazyListItemInfo>>> {

    /**
     * Row y positions come from the first visible row's offset plus whole row heights, so the
     * results hold only while each row is itemSize.height tall.
     */
    override suspend fun emit(value: Pair<List<RSTreeItem>, List<LazyListItemInfo>>) {
        val (items, visibleItems) = value
        val viewportStart = listState.layoutInfo.viewportStartOffset
        val viewportEnd = listState.layoutInfo.viewportEndOffset
        val offsetX = horizontalScrollState.value

        val hOffset = -offsetX
        val vRange = viewportStart.toFloat()..viewportEnd.toFloat()
        // With no visible rows there is no anchor offset, so the method returns before clearing
        // and the previous lines stay.
        if (visibleItems.isEmpty()) return

        val firstVisibleItem = items[visibleItems.first().index]
        // A nested first row publishes its root ancestor as the floating item, and a root-level
        // first row clears it.
        if (firstVisibleItem.level > 0) {
            rsTreeState.floatingRSTreeItem.value = firstVisibleItem.getRootParent()
        } else {
            rsTreeState.floatingRSTreeItem.value = null
        }

        // Lines are rebuilt from scratch on each emission; without this, segments from earlier
        // scroll positions would pile up.
        rsTreeState.clearLines()
        val displayedItem = mutableListOf<RSTreeItem>()
        val rootLevels = mutableListOf<Offset>()
        val firstVisible = visibleItems.first()
        // Root rows come from the whole list, not only visible ones, by extrapolating from the
        // first visible row. For example, with height 24 and the first visible row at index 5 with
        // offset -10, a root at index 2 gets y = 6 - 10 + 12 - 72 = -64, which is then clamped to
        // the viewport start.
        items.withIndex().forEach { (index, item) ->
            if (item.level == 0) {
                val y = 6 + firstVisible.offset + itemSize.height.value / 2 + (index - firstVisible.index) * itemSize.height.value
                val x = hOffset + 6 + 10 + FirstIconSize.width.value / 2
                rootLevels.add(Offset(x, y.coerceIn(vRange)))
            }
        }
        visibleItems.forEach { visibleItem ->
            if (visibleItem.index !in 0..<items.size) return@forEach
            val item = items[visibleItem.index]
            // centerX is the middle of the first icon and centerX2 the middle of the item icon,
            // and the stub drawn below joins the two.
            val startX = hOffset + 6 + item.level * itemSize.indent.value
            val centerY = 6 + visibleItem.offset + itemSize.height.value / 2
            val centerX = startX + 10 + FirstIconSize.width.value / 2
            val iconSize = Size(itemSize.iconSize.width.value, itemSize.iconSize.height.value)
            val centerX2 = startX + 26 + iconSize.width / 2

            val left = Offset(centerX, centerY)
            val right = Offset(centerX2, centerY)

            if (item.level > 0) {
                var parent = item.parent
                // Climbs the ancestor chain until it reaches the RSTreeItemRoot sentinel, a null
                // parent or a negative level.
                while (parent != null && parent != RSTreeItemRoot) {
                    if (parent.level < 0) break
                    // each ancestor's vertical line is drawn only once
                    if (!displayedItem.contains(parent)) {
                        displayedItem.add(parent)
                        // indexOf searches the full list, so -1 means the parent is absent from
                        // it, and the line then starts at the viewport top.
                        val parentVisibleIndex = items.indexOf(parent)
                        val children = items.filter { it.parent == parent }

                        val parentVerticalX = hOffset + 6 + parent.level * itemSize.indent.value + 26 + iconSize.width / 2
                        val parentVerticalY = (if (parentVisibleIndex != -1) {
                            // The parent's y is found by stepping back whole rows from the current
                            // row. For example, with the row at index 7, offset 30, the parent at
                            // index 4 and height 24, y = 6 + 30 + 12 - 72 = -24, which clamps to
                            // the viewport start.
                            6 + visibleItem.offset + itemSize.height.value / 2 - (visibleItem.index - parentVisibleIndex) * itemSize.height.value
                        } else {
                            viewportStart.toFloat()
                        }).coerceIn(vRange)
                        val parentPoint = Offset(parentVerticalX, parentVerticalY)

                        // The last list item whose parent is this ancestor sets where the vertical
                        // line ends, at that child's first-icon centre.
                        val lastChild = children.last()
                        val lastChildVisibleIndex = items.indexOf(lastChild)
                        val lastChildVerticalY = (if (lastChildVisibleIndex != -1) {
                            6 + visibleItem.offset + itemSize.height.value / 2 + (lastChildVisibleIndex - visibleItem.index) * itemSize.height.value
                        } else {
                            viewportEnd.toFloat()
                        }).coerceIn(vRange)
                        val lastChildVerticalX = hOffset + 6 + lastChild.level * itemSize.indent.value + 10 + FirstIconSize.width.value / 2
                        val lastChildPoint = Offset(lastChildVerticalX, lastChildVerticalY)

                        // When both ends clamp to the same viewport edge, the segment would have
                        // zero length, so it is skipped.
                        if (parentVerticalY != lastChildVerticalY)
                            rsTreeState.addLine(parentPoint, lastChildPoint)
                    }

                    parent = parent.parent
                }
            }
            // Clip rectangles are centred on the stub ends and sized to the icons; the first-icon
            // rectangle is added only for rows whose fold state is not None.
            if (item.foldState != RSTreeItem.FoldState.None) rsTreeState.addClipRect(Rect(left - Offset(FirstIconSize.width.value / 2, FirstIconSize.height.value / 2), Size(FirstIconSize.width.value, FirstIconSize.height.value)))
            rsTreeState.addClipRect(Rect(right - Offset(iconSize.width / 2, iconSize.height / 2), iconSize))
            // The stub is drawn only when the row's centre lies inside the viewport.
            if (vRange.contains(centerY)) {
                rsTreeState.addLine(left, right)
            }
        }

        // Consecutive root points are joined in list order, and pairs clamped to the same y are
        // skipped.
        for (index in rootLevels.indices) {
            if (index > 0) {
                val last = rootLevels[index - 1]
                val item = rootLevels[index]
                if (last.y == item.y) continue
                rsTreeState.addLine(last, item)
            }
        }
    }
}
