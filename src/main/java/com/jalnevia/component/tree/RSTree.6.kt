package com.jalnevia.component.tree

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle

private fun dropItem(
    lazyListState: LazyListState,
    state: RSTreeState,
    dragPosition: MutableState<Offset?>,
    items: SnapshotStateList<RSTreeItem>,
    beenOverIndex: MutableState<Int?>
) {
    // Requires an active drag: dragPosition must be non-null here or this throws.
    val pos = readOffset(dragPosition)!!
    val findIt = findItemInfo(lazyListState, pos)
    if (findIt != null) {
        // The highlight is cleared on the row under the pointer before the drop is handed to it.
        items[findIt.index].setDragOver(false)
        // beenOverIndex names the dragged item here, not the hover target.
        readIndex(beenOverIndex)?.let {
            val item = items[it]
            val p = readOffset(dragPosition)!!
            // relative vertical position of the pointer inside the target row
            items[findIt.index].dropIn(
                item,
                (p.y - findIt.offset) / findIt.size
            )
        }
    }
    // Clearing dragPosition ends the drag, so later dragOver calls stop moving anything.
    writeOffset(dragPosition, null)
    state.mouseIcon.value = null
}

private fun cancelDrag(
    state: RSTreeState,
    beenOverIndex: MutableState<Int?>,
    items: SnapshotStateList<RSTreeItem>,
    dragPosition: MutableState<Offset?>
) {
    readIndex(beenOverIndex)?.let { if (it < items.size) items[it].setDragOver(false) }
    writeOffset(dragPosition, null)
    state.mouseIcon.value = null
}

private fun dragOver(
    state: RSTreeState,
    beenOverIndex: MutableState<Int?>,
    items: SnapshotStateList<RSTreeItem>,
    dragPosition: MutableState<Offset?>,
    lazyListState: LazyListState,
    index: MutableState<Int?>,
    pan: Offset
) {
    // The previous hover target is cleared first so at most one row shows the drag-over highlight;
    // the bound check skips an index left stale after items shrank.
    readIndex(beenOverIndex)?.let { if (it < items.size) items[it].setDragOver(false) }
    // Movement is applied only while a drag is active, that is, while dragPosition holds a start
    // point; pan is the delta since the last event.
    readOffset(dragPosition)?.let {
        writeOffset(dragPosition, it.plus(pan))
        val pos = readOffset(dragPosition)!!
        val findIt = findItemInfo(lazyListState, pos)
        if (findIt != null) {
            writeIndex(beenOverIndex, findIt.index)
            items[findIt.index].setDragOver(true)
            readIndex(index)?.let {
                val item = items[it]
                val p = readOffset(dragPosition)!!
                items[findIt.index].dropOver(
                    item,
                    (p.y - findIt.offset) / findIt.size
                )
            }
        }
    }
    state.isDrag.value = true
}

private fun LazyListScope.addItems(
    items: SnapshotStateList<RSTreeItem>,
    state: RSTreeState,
    focusRequest: FocusRequester,
    colors: RSTreeColors,
    itemSize: RSTreeItemSize,
    textStyle: TextStyle,
    nameValidator: State<((RSTreeItem, String) -> Boolean)?>,
    selectedItems: SnapshotStateList<RSTreeItem>,
    beenOverIndex: MutableState<Int?>
) {
    itemsIndexed(
        items,
        key = { _, it -> it }
    ) { index, item ->
        RSTreeItemView(
            state,
            index,
            item,
            focusRequest,
            colors,
            itemSize,
            textStyle,
            nameValidator,
            { open -> beenOverIndex.value = if (open) index else null },
            {}
        )
    }
}

private fun currentIndex(it: State<Int>) = it.value

private fun isDragging(it: State<Boolean>) = it.value

private fun isRightDown(state: MutableState<Boolean>) = state.value

private fun setRightDown(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun readColor(state: MutableState<Color>) = state.value

private fun writeColor(state: MutableState<Color>, value: Color) {
    state.value = value
}

private fun lastClickTime(state: MutableState<Long>) = state.value

private fun setLastClickTime(state: MutableState<Long>, value: Long) {
    state.value = value
}

private fun isClicking(state: MutableState<Boolean>) = state.value

private fun setClicking(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun onSelectPointer(
    state: RSTreeState,
    it: RSTreeItem,
    openMenu: (Boolean) -> Unit,
    isRightDown: MutableState<Boolean>,
    pointerInputScope: AwaitPointerEventScope,
    event: PointerEvent
) {
    // Selection changes are skipped after a drag or while the secondary button was held, so a
    // right click or drop does not alter the selection.
    if (!state.isDrag.value && !isRightDown(isRightDown)) {
        when {
            event.keyboardModifiers.isCtrlPressed || event.keyboardModifiers.isMetaPressed -> {
                state.onItemSelectedWithCtrl(it)
            }
            event.keyboardModifiers.isShiftPressed -> {
                state.onItemSelectedWithShift(it)
            }
            else -> {
                state.preItemClick()
                state.onItemSelected(it)
            }
        }
    }
    // 右键弹出菜单
    if (event.button == PointerButton.Secondary) {
        openMenu(false)
    }
    // The right-button flag is reset on every release so the next primary click selects normally.
    setRightDown(isRightDown, false)
}

private fun onSecondaryDown(
    openMenu: (Boolean) -> Unit,
    state: RSTreeState,
    isRightDown: MutableState<Boolean>,
    pointerInputScope: AwaitPointerEventScope,
    event: PointerEvent
) {
    // Recorded on press so the following release, handled by onSelectPointer, skips selection.
    if (event.buttons.isSecondaryPressed) {
        setRightDown(isRightDown, true)
    }
    // 右键弹出菜单
    if (event.button == PointerButton.Secondary) {
        openMenu(true)
    }
    // A secondary press cancels any drag flag, so the release is not treated as the end of a drag.
    state.isDrag.value = false
}

private fun onHoverColorOn(
    currentColor: MutableState<Color>,
    pointerInputScope: AwaitPointerEventScope,
    event: PointerEvent
) {
    writeColor(currentColor, Color(208, 216, 243, 27))
}

private fun onHoverColorOff(
    currentColor: MutableState<Color>,
    pointerInputScope: AwaitPointerEventScope,
    event: PointerEvent
) {
    writeColor(currentColor, Color.Unspecified)
}

private fun onItemClickTimed(
    doubleTime: Long,
    item: RSTreeItem,
    isClicking: MutableState<Boolean>,
    clickTime: MutableState<Long>
) {
    val current = System.currentTimeMillis()
    // A second click counts as a double click only if the previous click armed isClicking and came
    // less than doubleTime ms earlier; with doubleTime 300, clicks at 1000 and 1250 fire one click
    // then one double click, and isClicking is disarmed so a third click at 1400 starts over.
    if (isClicking(isClicking) && (current - lastClickTime(clickTime)) < doubleTime) {
        setClicking(isClicking, false)
        item.onItemDoubleClick()
    } else {
        item.onItemClick()
        setClicking(isClicking, true)
    }
    setLastClickTime(clickTime, current)
}

private fun onItemSelectTimed(
    state: RSTreeState,
    item: RSTreeItem,
    doubleTime: Long,
    isClicking: MutableState<Boolean>,
    clickTime: MutableState<Long>
) {
    // Selection is replaced only when the item is not already selected, which keeps an existing
    // multi-selection intact when clicking one of its members.
    if (!state.selectedItems.contains(item)) {
        state.onItemSelected(item)
    }
    val current = System.currentTimeMillis()
    // Inverse of onItemClickTimed: an armed state or a gap of at least doubleTime fires
    // onItemClick, otherwise the click only disarms, so a quick second click on an already
    // selected item fires nothing.
    if (isClicking(isClicking) || (current - lastClickTime(clickTime)) >= doubleTime) {
        item.onItemClick()
        setClicking(isClicking, true)
    } else {
        setClicking(isClicking, false)
    }
    setLastClickTime(clickTime, current)
}

private fun onCoordinatesChanged(
    onPositioned: (LayoutCoordinates) -> Unit,
    coordinates: LayoutCoordinates
) {
    onPositioned(coordinates)
}

private fun isNameValid(
    item: RSTreeItem,
    it: String
) = item.renameValid(it)

private fun renameItem(
    item: RSTreeItem,
    it: String
) {
    item.rename(it)
}

private fun clipDashedLines(state: RSTreeState, it: DrawScope) {
    // ClipOp.Difference draws the dashed guide lines everywhere except inside clipPath.
    it.clipPath(state.clipPath.value, ClipOp.Difference) {
        state.lines.forEach { line ->
            drawLine(
                Color.Black,
                line.start,
                line.end,
                strokeWidth = 0.2f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(2f, 2f))
            )
        }
    }
}
