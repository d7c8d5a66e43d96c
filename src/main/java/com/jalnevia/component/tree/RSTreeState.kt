/*
 * Holds the selection, clipboard, drag and guide-line state of a tree drawn in a lazy list, and
 * flattens the root's children into visible order through getChildren. The selection methods keep
 * each item's selected flag in step with selectedRSTreeItem. Shift selection and scrolling both
 * look up indices in the flattened list, so they depend on the current fold states. Copy and cut
 * fill the clipboard, and paste hands fresh copies to the first selected item. clearLines resets
 * the lines and the clip path before a new set is collected through addLine and addClipRect.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEvent
import com.jalnevia.component.menu.IRSMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.swing.Swing

open class RSTreeState {
    /**
     * addChild, getChildAt, removeChild, removeChildAt and clear all act on this root.
     */
    private val root = RSTreeItemRoot
    var listState: LazyListState? = null
    var keyEventListener: ((KeyEvent) -> Boolean)? = null
    /**
     * The first entry is the anchor that shift selection and paste use. Each method updates the
     * list and the items' selected flags together.
     */
    protected var selectedRSTreeItem: SnapshotStateList<RSTreeItem> = mutableStateListOf<RSTreeItem>()
    var isDrag = mutableStateOf(false)
    val mouseIcon: MutableState<ImageVector?> = mutableStateOf(null)
    /**
     * Holds the results of copy() on each item, filled by copy or cut.
     */
    val clipboard = mutableListOf<RSTreeItem>()
    internal val lines = mutableStateListOf<Line>()
    internal val clipPath = mutableStateOf(Path())
    internal val floatingRSTreeItem = mutableStateOf<RSTreeItem?>(null)
    private var preItemClick: () -> Unit = {}
    /** Set after a context menu click; the tree then consumes the next key release. */
    var contextMenuClicked = false
    /** The tree's focus: a press on an item takes it, so the tree's key handling gets the keys. */
    internal val focusRequester = FocusRequester()

    /**
     * Clears every earlier item's flag before this item becomes the only one selected.
     */
    open fun onItemSelected(rsTreeItem: RSTreeItem) {
        selectedRSTreeItem.forEach { it.selected.value = false }
        selectedRSTreeItem.clear()
        rsTreeItem.selected.value = true
        selectedRSTreeItem.add(rsTreeItem)
    }

    /**
     * Ctrl toggles an item in or out of the selection, but never removes the last selected item.
     * With only A selected, a ctrl press on A changes nothing.
     */
    fun onItemSelectedWithCtrl(rsTreeItem: RSTreeItem) {
        if (selectedRSTreeItem.contains(rsTreeItem)) {
            if (selectedRSTreeItem.size > 1) {
                rsTreeItem.selected.value = false
                selectedRSTreeItem.remove(rsTreeItem)
            }
        } else {
            rsTreeItem.selected.value = true
            selectedRSTreeItem.add(rsTreeItem)
        }
    }

    /**
     * Selects every visible item from the anchor to the clicked item, inclusive, with the anchor
     * kept first. With visible [A,B,C,D], anchor C and a click on A, indices 2 and 0 become 0..2
     * and the selection is [C,A,B]. An empty selection falls back to single selection.
     */
    fun onItemSelectedWithShift(rsTreeItem: RSTreeItem) {
        if (selectedRSTreeItem.isNotEmpty()) {
            val first = selectedRSTreeItem.first()
            selectedRSTreeItem.forEach { it.selected.value = false }
            selectedRSTreeItem.clear()
            val children = getChildren()
            // Both indices come from the flattened visible order; an item hidden inside a folded
            // parent gives -1 and the slice then starts at 0.
            var indexOf = children.indexOf(first)
            var indexOf1 = children.indexOf(rsTreeItem)
            // Swaps the indices so the slice runs upward.
            if (indexOf1 < indexOf) {
                val temp = indexOf
                indexOf = indexOf1
                indexOf1 = temp
            }
            selectedRSTreeItem.add(first)
            selectedRSTreeItem.addAll(children.slice(indexOf.coerceAtLeast(0)..indexOf1).filterNot { it == first })
            selectedRSTreeItem.forEach {
                it.selected.value = true
                if (it != first || it != rsTreeItem) {
                    it.onItemClick()
                }
            }
        } else {
            onItemSelected(rsTreeItem)
        }
    }

    /**
     * Walks depth first, so each item is followed by its descendants, but only through expanded
     * items. The walk also rewrites each visited item's level.
     */
    fun getChildren(): List<RSTreeItem> {
        val list = mutableListOf<RSTreeItem>()
        root.getChildren().forEach {
            visitChild(it, list, ::visitDiscardFilter)
        }
        return list
    }

    /**
     * Subclasses return true to hide an item, and its whole subtree is skipped with it.
     */
    protected open fun visitDiscardFilter(rsTreeItem: RSTreeItem): Boolean {
        return false
    }

    private fun visitChild(
        rsTreeItem: RSTreeItem,
        list: MutableList<RSTreeItem>,
        discardFilter: (RSTreeItem) -> Boolean = { false },
        level: Int = 0,
    ) {
        if (discardFilter.invoke(rsTreeItem)) {
            return
        }
        // Direct children of the root get 0, and each expanded level adds one.
        rsTreeItem.level = level
        list.add(rsTreeItem)
        if (rsTreeItem.foldState == RSTreeItem.FoldState.Expand) {
            val children = rsTreeItem.getChildren()
            children.forEach {
                visitChild(it, list, discardFilter, level + 1)
            }
        }
    }

    fun addChild(rsTreeItem: RSTreeItem): RSTreeItem {
        root.addChild(rsTreeItem)
        return rsTreeItem
    }

    fun getChildAt(index: Int) = root.getChildAt(index)
    fun removeChild(rsTreeItem: RSTreeItem) = root.removeChild(rsTreeItem)

    fun removeChildAt(index: Int) = root.removeChildAt(index)

    fun getSelectedItems(): List<RSTreeItem> {
        return selectedRSTreeItem
    }

    fun isMultSelected(): Boolean {
        return selectedRSTreeItem.size > 1
    }

    fun clearSelected() {
        selectedRSTreeItem.forEach {
            it.selected.value = false
        }
        selectedRSTreeItem.clear()
    }

    /**
     * Expands the item's ancestors first so it appears in the flattened list. It then scrolls so
     * the item sits near the middle of the viewport. With a viewport of 600 and a first row of 30,
     * the offset is -300 + 30 = -270. scrollToItem suspends, so it runs in a coroutine on the
     * Swing dispatcher.
     */
    fun scrollTo(rsTreeItem: RSTreeItem) {
        listState?.run {
            autoExpand(rsTreeItem)
            val viewportHeight = layoutInfo.viewportSize.height
            // Without a laid-out row there is no row size to use, so no scroll happens.
            if (layoutInfo.visibleItemsInfo.isEmpty()) {
                return
            }
            val size = layoutInfo.visibleItemsInfo[0].size
            getChildren().indexOf(rsTreeItem).let {
                if (it != -1) {
                    GlobalScope.launch(Dispatchers.Swing) {
                        scrollToItem(it, -viewportHeight / 2 + size)
                    }
                }

            }
        }

    }

    /**
     * Matches the list keys against the item itself, and gives false when no listState is set.
     */
    fun itemVisible(item: RSTreeItem): Boolean {
        return listState?.layoutInfo?.visibleItemsInfo?.any { it.key == item }
            ?: false
    }

    /**
     * Calls expand on the item and on each parent up the chain until the parent is null.
     */
    fun autoExpand(rsTreeItem: RSTreeItem) {
        var current: RSTreeItem? = rsTreeItem
        while (current != null) {
            current.expand()
            current = current.parent
        }
    }

    fun registerKeyEvent(listener: (KeyEvent) -> Boolean) {
        keyEventListener = listener
    }

    fun registerPreItemClick(click: () -> Unit) {
        preItemClick = click
    }

    fun preItemClick() {
        this.preItemClick.invoke()
    }

    // 用于clipboard
    open fun copy() {
        clipboard.clear()
        clipboard.addAll(selectedRSTreeItem.map { it.copy() })
    }

    fun paste() {
        if (selectedRSTreeItem.size > 0) {
            val first = selectedRSTreeItem.first()
            // Each paste passes new copies, so one clipboard can be pasted more than once.
            first.paste(clipboard.map { it.copy() })
        }
    }

    fun cut() {
        clipboard.clear()
        clipboard.addAll(selectedRSTreeItem.map { it.copy() })
        if (selectedRSTreeItem.isNotEmpty())
            // Every selected item is deleted, as all selected items were copied.
            selectedRSTreeItem.toList().forEach { it.onItemDelete() }
    }

    /** Delete key: every selected item is told of its deletion, as [cut] does. */
    open fun deleteItem() {
        getSelectedItems().toList().forEach { it.onItemDelete() }
    }

    /** F2: the first selected item enters name editing, where it allows renaming. */
    fun rename() {
        getSelectedItems().firstOrNull()?.editing = true
    }

    fun clear() {
        root.clear()
    }

    /**
     * Orders the items by getIndex.
     */
    fun sortInTreeView(list: List<RSTreeItem>): List<RSTreeItem> {
        return list.sortedBy { it.getIndex() }
    }

    /**
     * Returns the item with the smallest getIndex; on a tie the earlier one wins, and an empty
     * list gives null.
     */
    fun getFirstItemSortedInTreeView(list: List<RSTreeItem>): RSTreeItem? {
        var result: RSTreeItem? = null
        var min = Int.MAX_VALUE
        for (item in list) {
            val index = item.getIndex()
            if (index < min) {
                min = index
                result = item
            }
        }
        return result
    }

    internal fun clearLines() {
        // Lines are rebuilt from empty, so clearLines must run before a new set of addLine calls.
        lines.clear()
        // A new Path is needed because addClipRect adds to the current path in place.
        clipPath.value = Path()
    }

    internal fun addLine(offsetStart: Offset, offsetEnd: Offset) {
        lines.add(Line(offsetStart, offsetEnd))
    }

    internal fun addClipRect(rect: Rect) {
        // Mutates the held Path rather than assigning a new value to the state.
        clipPath.value.addRect(rect)
    }

    fun getSelectContextMenu(): List<IRSMenuItem> {
        val selectItems = getSelectedItems()
        // Collect the distinct menu entries of all selected items, keeping their order
        val menuItems = LinkedHashSet<RSTreeItem.ARsMenuItemData>()
        selectItems.forEach { item ->
            item.contextMenu(this).forEach { menuItems.add(it) }
        }
        // Each distinct entry is turned into a menu item for the whole selection. Entries that
        // give null are dropped.
        return menuItems.mapNotNull { it.toIRSMenuItem(selectItems) }
    }
}
