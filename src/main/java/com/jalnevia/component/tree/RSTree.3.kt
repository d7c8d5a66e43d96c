package com.jalnevia.component.tree

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.PointerMatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.onClick
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Disable
import com.jalnevia.component.ico.icons.tree.Enable
import com.jalnevia.component.ico.icons.tree.Fold
import com.jalnevia.component.ico.icons.tree.Hide
import com.jalnevia.component.ico.icons.tree.Show
import com.jalnevia.component.ico.icons.tree.Unfold
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
private fun RSTreeItemView(
    state: RSTreeState,
    index: Int,
    item: RSTreeItem,
    requester: FocusRequester,
    colors: RSTreeColors = RSTreeDefault.treeColors(),
    size: RSTreeItemSize = RSTreeDefault.itemSize(),
    style: TextStyle = TextStyle(fontSize = 12.sp),
    width: State<Dp>,
    onPositioned: (LayoutCoordinates) -> Unit,
    onSelect: (Boolean) -> Unit,
) {

    // Keyed on item, so the pressed highlight does not carry over when this slot shows a different
    // item.
    val pressed = remember(item) { mutableStateOf(false) }
    val hoverColor = remember { mutableStateOf(Color.Unspecified) }
    val indentSize = size.indent * item.level
    // 双击监听
    val lastClickTime = remember { mutableStateOf(0L) }
    val doubleClicked = remember { mutableStateOf(false) }
    val doubleClickInterval = 300L

    Box(
        modifier = Modifier.height(size.height)
            .fillMaxWidth()
            .padding(start = 6.dp, end = 6.dp)
            .then(
                if (item.visible) Modifier else Modifier
                    .graphicsLayer(alpha = 0.5f)
                    .background(Color.Gray.copy(alpha = 0.2f))
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This background box is sized to width.value rather than the full row, so it sets the
        // clickable and highlighted area.
        Box(
            modifier = Modifier.fillMaxHeight().width(width.value)
                .background(
                    if (item.selected.value) colors.selectColor(pressed.value).value
                    else if (index % 2 == 0) hoverColor.value else SeparateColor
                )
                .onPointerEvent(PointerEventType.Release) { event ->
                    if (state.selectable.value) {
                        // In toggle mode the released item is only set to selected. Other items
                        // keep their selection and nothing is cleared.
                        if (state.toggleSelection) state.itemsMap[item.id]?.selected?.value = true
                        else state.itemsMap[item.id]?.selected?.value = true.also { state.itemsMap.forEach { that -> if (that.key != item.id) {
                            // Only the released item's selectMode decides whether the other items
                            // are cleared. Normal never clears them, ShiftDeselectOthers clears
                            // them only while Shift is held, and Both always clears them.
                            when (item.selectMode) {
                                RSTreeItem.SelectMode.ShiftDeselectOthers -> if (event.keyboardModifiers.isShiftPressed) {
                                    that.value.selected.value = false
                                }
                                RSTreeItem.SelectMode.Normal -> {}
                                RSTreeItem.SelectMode.Both -> that.value.selected.value = false
                            }
                        }
                    } }
                        // Every item is told the new selected id through colors.onChange before
                        // the item's own onSelect runs.
                        state.items.fastForEach { i -> state.colors.onChange(i, item.id) }
                        item.onSelect()
                        onSelect.invoke(true)
                        // Pressed is reset only when selection is enabled. This matches Press,
                        // which sets it only in that case.
                        pressed.value = false
                    }
                }.onPointerEvent(PointerEventType.Press) {
                    if (state.selectable.value) {
                        pressed.value = true
                    } else {
                        // When selection is disabled, a press reports onSelect(false) right away
                        // and Release does nothing.
                        onSelect.invoke(false)
                    }
                }.onPointerEvent(PointerEventType.Enter) {
                    hoverColor.value = SeparateColor
                }.onPointerEvent(PointerEventType.Exit) {
                    hoverColor.value = Color.Unspecified
                }.onClick(
                    matcher = PointerMatcher.mouse(PointerButton.Primary)
                ) {
                    // A click counts as the second of a double click only if it lands within
                    // doubleClickInterval (300 ms) of the first. For example, clicks at 1000 ms
                    // and 1250 ms give 250 < 300, so doubleClicked is set; clicks at 1000 ms and
                    // 1400 ms give 400, so the state is reset instead.
                    if (lastClickTime.value == 0L) {    // 第一次点击
                        lastClickTime.value = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - lastClickTime.value < doubleClickInterval) {    // 第二次点击
                        // Resetting to 0 means a third quick click starts a new pair rather than
                        // counting as another double click.
                        lastClickTime.value = 0L
                        item.doubleClicked = true
                        doubleClicked.value = true
                    } else {                            // 超过双击间隔的二次点击，重置状态
                        item.doubleClicked = false
                        doubleClicked.value = false
                        lastClickTime.value = 0L
                    }
                }.onClick(
                    matcher = PointerMatcher.mouse(PointerButton.Secondary)
                ) {
                    // 右击选中条目，并重置超时的双击状态
                    if (state.selectable.value) {
                        state.items.fastForEach { i -> state.colors.onChange(i, item.id) }
                        item.onSelect()
                    }
                    // A right click clears a double-click mark only once the interval has passed
                    // since the last left click, so a right click inside the window keeps the
                    // pending first click.
                    if (System.currentTimeMillis() - lastClickTime.value >= doubleClickInterval) {
                        item.doubleClicked = false
                        doubleClicked.value = false
                        lastClickTime.value = 0L
                    }
                }
        )
        // The overlay box fills the row and sits on top of the background box. Its size and
        // position go to onPositioned, and it draws the drag-over border.
        Box(
            modifier = Modifier
                .height(size.height)
                .fillMaxWidth()
                .onGloballyPositioned { onPositioned(it) }
                .then(
                    if (!item.dragOver) {
                        Modifier
                    } else {
                        when (item.dragOverMode) {
                            RSTreeItem.DragOverMode.Highlight -> Modifier.border(1.dp, Color.Green)
                            RSTreeItem.DragOverMode.HighlightError -> Modifier.border(1.dp, Color.Red)
                            else -> Modifier
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Fold
            when (item.foldState) {
                RSTreeItem.FoldState.Expand -> Icons.Tree.Unfold
                RSTreeItem.FoldState.Collapse -> Icons.Tree.Fold
                RSTreeItem.FoldState.None -> null
            }?.let {
                // The fold icon appears only for Expand or Collapse. It is offset by 10 dp plus
                // the indent for the item's level.
                RSIcon(
                    icon = it,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 10.dp + indentSize)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            item.toggleFoldState()
                        }
                        .width(FirstIconSize.width)
                        .height(FirstIconSize.height),
                    color = if (item.foldState== RSTreeItem.FoldState.Expand) {
                        // An expanded node uses a fixed colour, and a collapsed node uses the
                        // size's icon colour.
                        Color(117, 134,184)
                    } else {
                        size.iconColor().value
                    }
                )
            }
            // Icon
            item.itemIcon()?.let {
                RSIcon(
                    icon = it,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 26.dp + indentSize)
                        .size(size.iconSize)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { },
                    color = if (item.itemIconColor() != null) item.itemIconColor()!! else size.iconColor().value
                )
            }

            // item name editable
            if (item.editing) {
                // The editor starts at 50 dp plus the indent, and its width is what is left of
                // width.value, so it ends at the same right edge as the background box.
                ItemEditView(
                    item = item,
                    modifier = Modifier
                        .padding(start = 50.dp + indentSize)
                        .width(width.value - (50.dp + indentSize))
                        .align(Alignment.CenterStart)
                        .onPreviewKeyEvent {
                            // 回车结束编辑
                            if (it.key == Key.Enter && it.type == KeyEventType.KeyUp) {
                                item.editing = false
                                true
                            } else {
                                false
                            }
                        },
                    style = style,
                    requester = requester,
                )
            } else {
                // When either toggle icon is shown, the label is limited to 76 dp. Starting at 50
                // dp, it then ends before the visibility icon at 126 dp.
                RSLabel(
                    text = item.itemName(),
                    modifier = Modifier
                        .padding(start = 50.dp + indentSize)
                        .align(Alignment.CenterStart)
                        .then(
                            if (item.couldChangeEnable() || item.couldChangeVisible()) Modifier.width(76.dp) else Modifier),
                    color = size.textColor,
                    fontSize = style.fontSize,
                    fontWeight = if (item.doubleClicked) FontWeight.ExtraBold else null,
                    textOverflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (item.enabled) LocalTextStyle.current else LocalTextStyle.current.copy(
                        textDecoration = TextDecoration.LineThrough))
                // Visible
                if (item.couldChangeVisible()) {
                    (if (item.visible) Icons.Tree.Show else  Icons.Tree.Hide).let {
                        RSIcon(
                            icon = it,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 126.dp + indentSize)
                                .align(Alignment.CenterStart)
                                .onClick {
                                    // The flag is flipped before onVisibleChange, so the callback
                                    // sees the new value.
                                    item.visible = !item.visible
                                    item.onVisibleChange()
                                },
                        )
                    }
                }
                // Enable
                if (item.couldChangeEnable()) {
                    (if (item.enabled) Icons.Tree.Enable else  Icons.Tree.Disable).let {
                        RSIcon(
                            icon = it,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 142.dp + indentSize)
                                .align(Alignment.CenterStart)
                                .onClick {
                                    // The flag is flipped before onEnableChange, so the callback
                                    // sees the new value.
                                    item.enabled = !item.enabled
                                    item.onEnableChange()
                                },
                        )
                    }
                }
            }
            // EdgeTop and EdgeBottom draw a 2 dp line at the top or bottom of the row to show an
            // insert position.
            if (item.dragOver) {
                when (item.dragOverMode) {
                    RSTreeItem.DragOverMode.EdgeTop ->
                        Spacer(
                            modifier = Modifier.height(2.dp).fillMaxWidth()
                                .background(Color.Blue).align(Alignment.TopCenter))
                    RSTreeItem.DragOverMode.EdgeBottom ->
                        Spacer(
                            modifier = Modifier.height(2.dp).fillMaxWidth()
                                .background(Color.Blue).align(Alignment.BottomCenter))
                    else -> {}
                }
            }
        }
    }
}
