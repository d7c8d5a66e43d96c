/*
 * Shows a tree of RSTreeItem rows as a scrollable list with selection, folding, inline renaming,
 * visibility and enable toggles, a context menu, and drag and drop. RSTree reads the flattened
 * rows from RSTreeState.getChildren, copies them into a snapshot list, and lays them out in a
 * LazyColumn beside horizontal and vertical scrollbars. Pointer events on each row in
 * RSTreeItemView go to onSelectPointer, onSecondaryDown and onItemClickTimed, which call selection
 * and click methods on the state or item. Drag gestures on the list share three MutableState
 * holders: the pointer position, the row under it and the dragged row. onDragStart must set the
 * position first, because dragOver and dropItem read it; dropItem asserts it is non-null.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.onDrag
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.HorizontalScrollbar
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.ScrollbarStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import com.jalnevia.component.menu.RSMenu
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel
import androidx.compose.foundation.PointerMatcher
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.onClick
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Disable
import com.jalnevia.component.ico.icons.tree.Enable
import com.jalnevia.component.ico.icons.tree.Fold
import com.jalnevia.component.ico.icons.tree.Hide
import com.jalnevia.component.ico.icons.tree.Show
import com.jalnevia.component.ico.icons.tree.Unfold
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.focus.focusRequester
import com.jalnevia.component.input.RSTextInput
import androidx.compose.ui.unit.DpSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.isShiftPressed

/**
 * Vertical gap in dp that the two spacers add above and below the list.
 */
private const val TreeTopBottomPadding = 6
private const val TreeItemPadding = 6

// item图片距左
private const val FirstIconIndent = 10
private const val SecondIconIndent = 26

// item文字距左
private const val TextIndent = 50

// item操作图标距左
private const val OpIndent = 126

/**
 * Size of the fold toggle icon, used both in list rows and in the floating header.
 */
internal val FirstIconSize = DpSize(16.dp, 16.dp)

/**
 * Stripe colour. Odd rows always use it, and even rows use it only while hovered, unless the row
 * is selected.
 */
private val SeparateColor = Color(247, 251, 255)

/**
 * 创建并记住稿件树状态
 * @param block 初始化
 */
@Composable
fun rememberRSTreeState(block: RSTreeState.() -> Unit): RSTreeState {
    // The remember call has no keys, so block runs once, on first composition. Later
    // recompositions return the same state and ignore any new block.
    return remember { RSTreeState().apply(block) }
}

/**
 * 稿件树
 * @param state 状态
 * @param colors 颜色
 * @param size 大小
 * @param style 文本样式
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RSTree(
    state: RSTreeState,
    colors: RSTreeColors = RSTreeDefault.treeColors(),
    size: RSTreeItemSize = RSTreeDefault.itemSize(),
    style: TextStyle = TextStyle(fontSize = 12.sp)
) {
    // The positional arguments are the minimal thumb height (16dp), thickness (9dp), shape, hover
    // animation time (300 ms), thumb colour when not hovered (white) and thumb colour when hovered
    // (grey). Both scrollbars use this style.
    val scrollbarStyle = androidx.compose.foundation.ScrollbarStyle(
        16.dp,
        9.dp,
        RoundedCornerShape(4.dp),
        300,
        Color.White,
        Color(206, 206, 206),
    )
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        val listState = rememberLazyListState()
        // This is reassigned on every composition, so the state always holds the list state
        // currently in use for scroll and layout queries.
        state.listState = listState
        // The rows shown: the tree flattened in view order, folded children left out. The list is
        // refilled whenever the tree or a fold state changes.
        val children by remember(state) { derivedStateOf { state.getChildren() } }
        // The rows are kept in a separate snapshot list. The LazyColumn, the drag handlers and the
        // row content all index into it rather than into the derived value.
        val items = remember(state) { mutableStateListOf<RSTreeItem>() }
        // The effect restarts each time the derived child list changes. It clears and refills the
        // list, so indices stored earlier, such as beenOverIndex, can point past the new end.
        LaunchedEffect(children) {
            items.clear()
            items.addAll(children)
        }
        val horizontalState = rememberScrollState()
        // One FocusRequester is shared by every row and passed to the inline name editor.
        val requester = remember { FocusRequester() }
        /** 各行宽度，最宽者为所有行的宽度 */
        val widthList = remember { mutableStateListOf<Int>() }
        val density = LocalDensity.current
        // Each row reports its width in pixels. The largest one, converted to dp, becomes the
        // width of every row background. For example, widths 120, 340 and 200 at density 2 give
        // 170dp. An empty list gives 0dp.
        val maxWidth = remember(density) { derivedStateOf { with(density) { (widthList.maxOrNull() ?: 0).toDp() } } }
        // 拖拽：指针位置、悬停行、被拖行
        val dragPosition = remember { mutableStateOf<Offset?>(null) }
        // Index of the row the pointer last dragged over; that row gets its dragOver flag set.
        val beenOverIndex = remember { mutableStateOf<Int?>(null) }
        // Index of the row under the pointer when the drag began.
        val draggedIndex = remember { mutableStateOf<Int?>(null) }
        // Whether the context menu is open. It is shown below the list while true.
        val rsMenu = remember { mutableStateOf(false) }
        // Restarts collectVisibleItems whenever the list state, the horizontal scroll state or the
        // size object changes.
        LaunchedEffect(listState, horizontalState, size) {
            collectVisibleItems(items, listState, horizontalState, state, size)
        }
        // Key events pass through KeyEventHandler(state) first. The handler below sees them only
        // if that one returns false.
        Box(
            Modifier
                .weight(1f)
                .onPreviewKeyEvent(KeyEventHandler(state))
                .onPreviewKeyEvent {
                    when (it.type) {
                        KeyEventType.KeyUp -> {
                            // The first key-up after a context-menu click is consumed and only
                            // clears the flag, so it does not delete or rename.
                            if (state.contextMenuClicked) {
                                state.contextMenuClicked = false
                                return@onPreviewKeyEvent true
                            }
                            // Delete and F2 act on key-up, yet the handler still returns false, so
                            // the event keeps travelling to other handlers.
                            when (it.key) {
                                Key.Delete -> {
                                    state.deleteItem()
                                }

                                Key.F2 -> {
                                    state.rename()
                                }
                            }
                        }

                        else -> {
                            // Key-down and other event types are never handled here.
                            return@onPreviewKeyEvent false
                        }
                    }
                    false
                }
                .focusRequester(state.focusRequester)
                .focusable()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(4.dp))
                    .horizontalScroll(horizontalState, enabled = true)
            ) {
                Spacer(Modifier.height(TreeTopBottomPadding.dp))
                // The gesture detector restarts when the state or the row list instance changes.
                // Drag offsets are relative to the LazyColumn, the same space that findItemInfo
                // uses.
                val onDrag = Modifier.pointerInput(state, items) {
                    detectDragGestures(
                        onDragStart = { offset ->
                            dragPosition.value = offset
                            draggedIndex.value = listState.findItemInfo(offset)?.index
                            state.mouseIcon.value = draggedIndex.value?.let { items.getOrNull(it)?.itemIcon() }
                        },
                        onDragEnd = { dropItem(listState, state, dragPosition, items, draggedIndex) },
                        onDragCancel = { cancelDrag(state, beenOverIndex, items, dragPosition) },
                        onDrag = { change, pan ->
                            change.consume()
                            dragOver(state, beenOverIndex, items, dragPosition, listState, draggedIndex, pan)
                        }
                    )
                }
                LazyColumn(
                    modifier = onDrag,
                    state = listState
                ) {
                    // Row keys and content types come from the snapshot list, so rows keep their
                    // identity when the list is refilled.
                    items(
                        count = items.size,
                        key = RSTreeItemKey({ _, item -> item!! }, items),
                        contentType = RSTreeItemContentType(items)
                    ) { index ->
                        RSTreeItemContent(items, state, requester, colors, size, style, maxWidth, widthList, rsMenu)(this, index)
                    }
                }
                if (rsMenu.value) {
                    // The menu content is taken from the current selection on each composition
                    // while the menu is open.
                    RSMenu(rsMenu, state.getSelectContextMenu())
                }
                Spacer(Modifier.height(TreeTopBottomPadding.dp))
            }
            // 浮动的被拖条目
            if (dragPosition.value != null && state.isDrag.value) {
                // Every selected item follows the pointer, not only the row where the drag
                // started.
                FloatingItemView(state.getSelectedItems(), size, dragPosition.value, style)
            }
            // The scrollbar is aligned to the bottom of the box, so it overlays the bottom padding
            // of the list.
            HorizontalScrollbar(
                adapter = rememberScrollbarAdapter(horizontalState),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.dp)
                    .align(Alignment.BottomCenter),
                style = scrollbarStyle
            )
            // The dashed lines are drawn on a canvas over the list and the horizontal scrollbar.
            state.dashedLineCanvas()
            // The header row is drawn last, so it covers the top of the list when the state holds
            // an item for it.
            state.floatingRSTreeItem.value?.let {
                floatingTopView(it, size, style)
            }
        }
        Spacer(Modifier.width(9.dp))
        val heightDp by remember {
            // The raw viewport height from the list layout; below, 9 is added and the result used
            // as a dp height.
            derivedStateOf { listState.layoutInfo.viewportSize.height }
        }
        val isShow by remember {
            derivedStateOf { listState.layoutInfo.viewportSize.height < listState.layoutInfo.viewportEndOffset }
        }
        // While the viewport height is less than the viewport end offset, a white 9dp box stands
        // in for the vertical scrollbar. Otherwise the scrollbar is shown.
        if (isShow) {
            val padding = 9
            Box(
                modifier = Modifier
                    .width(9.dp)
                    .height((heightDp + padding).dp)
                    .background(Color.White, RoundedCornerShape(4.dp))
            )
        } else {
            VerticalScrollbar(
                adapter = rememberScrollbarAdapter(listState),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(9.dp)
                    .align(Alignment.CenterVertically),
                style = scrollbarStyle
            )
        }
    }
}

// Returns the visible item whose vertical span contains the offset's y position.
private fun LazyListState.findItemInfo(offset: Offset): LazyListItemInfo? {
    // The range is inclusive at both ends, so a boundary pixel matches two rows and firstOrNull
    // picks the upper one. With rows at offset 0 (size 24) and offset 24, y = 24 returns the first
    // row. A y past the last visible row returns null.
    return layoutInfo.visibleItemsInfo.firstOrNull { item ->
        val top = item.offset
        val bottom = item.offset + item.size
        offset.y.toInt() in top..bottom
    }
}


/**
 * Draws the selected items as half-transparent white rows, each with icon and name, 10dp right of
 * and below the drag pointer.
 */
@Composable
private fun FloatingItemView(list: List<RSTreeItem>,size: RSTreeItemSize, dragState: Offset?, style: TextStyle) {
    if (dragState != null) {
        Box(modifier = Modifier){
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                // Every row gets the same absolute offset while the Column still stacks them, so
                // the rows form a list that starts at the pointer.
                list.forEach { item ->
                    Row(
                        Modifier.height(size.height)
                            .absoluteOffset(with(LocalDensity.current) { dragState.x.toDp() } + 10.dp, with(LocalDensity.current) { dragState.y.toDp() } + 10.dp)
                            .background(Color(255, 255, 255, 200))
                            .padding(start = 5.dp, end = 5.dp),
                        Arrangement.spacedBy(4.dp),
                        Alignment.Top
                    ) {
                        // Items without an icon show only their name.
                        val icon = item.itemIcon()
                        if (icon != null){
                            RSIcon(
                                icon,
                                "",
                                Modifier.size(size.iconSize).align(Alignment.CenterVertically),
                                size.iconColor().value
                            )
                        }
                        RSLabel(item.itemName(), modifier = Modifier.align(Alignment.CenterVertically), style = style)
                    }

                }
            }

        }

    }
}

/**
 * Draws one tree row as two stacked boxes. The back box paints the selection, stripe or hover
 * colour and receives presses, releases, clicks and hover. The front box holds the fold toggle,
 * icon, name or name editor, the visibility and enable toggles, and the drop-target marks. Its
 * position is reported through onPositioned.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun RSTreeItemView(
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

    // Keyed on item, so a recycled row that shows another item starts unpressed.
    val pressed = remember(item) { mutableStateOf(false) }
    val hoverColor = remember { mutableStateOf(Color.Unspecified) }
    // Every horizontal position in the row adds this indent. For example, at level 3 with a 10dp
    // indent, the name starts at 50 + 30 = 80dp.
    val indentSize = size.indent * item.level
    // 双击监听
    val lastClickTime = remember { mutableStateOf(0L) }
    val doubleClicked = remember { mutableStateOf(false) }
    // The same 300 ms window serves both the label's bold double-click mark and onItemClickTimed.
    val doubleClickInterval = 300L
    // 右键按下、单击计时（onItemClickTimed）
    val isRightDown = remember { mutableStateOf(false) }
    val isClicking = remember { mutableStateOf(false) }
    // Together with isClicking, this holds the time of the last primary release, which
    // onItemClickTimed uses.
    val clickTime = remember { mutableStateOf(0L) }

    // Hidden items stay in the list but are drawn at half opacity over a light grey tint.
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
        // The background box is as wide as the widest row, so stripes and the selection colour
        // span the whole scrolled width. For a row that is not selected, even indices use the
        // hover colour (unspecified until the pointer enters) and odd indices use the stripe.
        Box(
            modifier = Modifier.fillMaxHeight().width(width.value)
                .background(
                    if (item.selected.value) colors.selectColor(pressed.value).value
                    else if (index % 2 == 0) hoverColor.value else SeparateColor
                )
                .onPointerEvent(PointerEventType.Press) { event ->
                    // A new press ends any earlier drag, so its release selects again.
                    state.isDrag.value = false
                    // Focus moves to the tree's focusable box so that Delete and F2 reach its key
                    // handler.
                    state.focusRequester.requestFocus()
                    // A right press marks isRightDown and opens the menu instead of showing the
                    // pressed colour.
                    if (event.buttons.isSecondaryPressed) {
                        onSecondaryDown(onSelect, state, isRightDown, this, event)
                    } else {
                        pressed.value = true
                    }
                }.onPointerEvent(PointerEventType.Release) { event ->
                    onSelectPointer(state, item, onSelect, isRightDown, this, event)
                    // Only primary-button releases count towards click and double click.
                    if (event.button == PointerButton.Primary) {
                        onItemClickTimed(doubleClickInterval, item, isClicking, clickTime)
                    }
                    pressed.value = false
                }.onPointerEvent(PointerEventType.Enter) {
                    // Enter and Exit only switch the colour used by even, unselected rows.
                    hoverColor.value = SeparateColor
                }.onPointerEvent(PointerEventType.Exit) {
                    hoverColor.value = Color.Unspecified
                }.onClick(
                    matcher = PointerMatcher.mouse(PointerButton.Primary)
                ) {
                    // A click counts as the second of a double click only if it lands within
                    // doubleClickInterval (300 ms) of the first. For example, clicks at 1000 ms
                    // and 1250 ms give 250 < 300, so doubleClicked is set; clicks at 1000 ms and
                    // 1400 ms give 400, so the state is reset and the later click starts a new
                    // pair.
                    if (lastClickTime.value == 0L) {    // 第一次点击
                        lastClickTime.value = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - lastClickTime.value < doubleClickInterval) {    // 第二次点击
                        lastClickTime.value = 0L
                        item.doubleClicked = true
                        doubleClicked.value = true
                    } else {                            // 超过双击间隔的二次点击，重置状态
                        item.doubleClicked = false
                        doubleClicked.value = false
                        lastClickTime.value = System.currentTimeMillis()
                    }
                }.onClick(
                    matcher = PointerMatcher.mouse(PointerButton.Secondary)
                ) {
                    // 重置超时的双击状态（右击的选中由 onSelectPointer 完成）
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
                // An expanded item shows the unfold icon and a collapsed one shows the fold icon.
                // None leaves no toggle, and the icon column stays empty.
                RSTreeItem.FoldState.Expand -> Icons.Tree.Unfold
                RSTreeItem.FoldState.Collapse -> Icons.Tree.Fold
                RSTreeItem.FoldState.None -> null
            }?.let {
                // The icon sits 10dp plus the indent from the start. It has no indication, so a
                // click flips the fold state without a ripple.
                RSIcon(
                    icon = it,
                    contentDescription = "",
                    modifier = Modifier.padding(start = 10.dp + indentSize)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Flipping the fold state changes what getChildren returns, and the
                            // effect above then refills the row list.
                            item.toggleFoldState()
                        }
                        .width(FirstIconSize.width)
                        .height(FirstIconSize.height),
                    color = if (item.foldState== RSTreeItem.FoldState.Expand) {
                        // An expanded toggle uses a fixed blue-grey; a collapsed one uses the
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
                // The editor starts where the name would start and takes the rest of the row
                // width, so it ends at the row's right edge.
                ItemEditView(
                    item = item,
                    modifier = Modifier
                        .padding(start = 50.dp + indentSize)
                        .width(width.value - (50.dp + indentSize))
                        .align(Alignment.CenterStart)
                        .onPreviewKeyEvent {
                            // 回车结束编辑
                            if (it.key == Key.Enter && it.type == KeyEventType.KeyUp) {
                                // Key-up of Enter ends editing and is consumed. Other keys go on
                                // to the text field.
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
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (item.enabled) LocalTextStyle.current else LocalTextStyle.current.copy(
                        textDecoration = TextDecoration.LineThrough))
                // Visible
                if (item.couldChangeVisible()) {
                    (if (item.visible) Icons.Tree.Show else  Icons.Tree.Hide).let {
                        // The eye icon shows Show for visible items and Hide for hidden ones.
                        RSIcon(
                            icon = it,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 126.dp + indentSize)
                                .align(Alignment.CenterStart)
                                .onClick {
                                    // The flag is flipped before onVisibleChange is called, so the
                                    // callback sees the new value.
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
                                    // As with visibility, the flag changes first and
                                    // onEnableChange runs afterwards.
                                    item.enabled = !item.enabled
                                    item.onEnableChange()
                                },
                        )
                    }
                }
            }
            if (item.dragOver) {
                when (item.dragOverMode) {
                    // EdgeTop and EdgeBottom draw a 2dp blue bar on the row's top or bottom edge
                    // to show where a drop would insert.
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

/**
 * Inline name editor. Each accepted change is checked by the item's renameValid and written
 * through rename. The shared requester takes focus when the editor appears, and focus changes on
 * the interaction source are watched to end editing.
 */
@Composable
fun ItemEditView(
    item: RSTreeItem,
    modifier: Modifier,
    style: TextStyle,
    requester: FocusRequester,
) {
    // The same interaction source goes to the text input and to the collector, so the collector
    // sees the input's focus events.
    val interactionSource = remember { MutableInteractionSource() }
    // Losing focus ends the edit
    LaunchedEffect(Unit) {
        collectEditInteractions(interactionSource, item)
    }

    // The field shows the item's current name, so it reflects each rename once it is applied.
    val value = item.itemName()
    RSTextInput(
        value = value,
        validator = { isNameValid(item, it) },
        onChanged = { _, new -> renameItem(item, new) },
        modifier = Modifier.focusRequester(requester).then(modifier),
        interactionSource = interactionSource,
        textStyle = style
    )

    // Keyed on Unit, this runs once each time the editor enters composition, giving it focus right
    // away.
    LaunchedEffect(Unit) {
        requestRenameFocus(requester)
    }
}

/**
 * Fills the whole tree box with a canvas and draws the state's dashed lines on it.
 */
@Composable
private fun RSTreeState.dashedLineCanvas() {
    Canvas(modifier = Modifier.fillMaxSize()) {
        clipDashedLines(this@dashedLineCanvas, this)
    }
}

// Header row drawn on top of the list: fold toggle, item icon and name, indented by level.
@Composable
private fun floatingTopView(
    item: RSTreeItem,
    size: RSTreeItemSize,
    textStyle: TextStyle
) {
    // Same indent rule as the list rows, so the header lines up with the row it copies.
    val indent = item.level * size.indent
    // The solid white background hides the list rows drawn underneath.
    Box(
        Modifier.height(size.height)
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 6.dp, end = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        when (item.foldState) {
            RSTreeItem.FoldState.None -> null
            RSTreeItem.FoldState.Expand -> Icons.Tree.Unfold
            RSTreeItem.FoldState.Collapse -> Icons.Tree.Fold
        }?.let { icon ->
            RSIcon(
                icon = icon,
                contentDescription = "",
                modifier = Modifier.padding(start = indent + 10.dp).align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(item) { { item.toggleFoldState() } }
                    )
                    .width(FirstIconSize.width)
                    .height(FirstIconSize.height),
                tint = RSTreeItem.FoldState.Expand.let {
                    // Same rule as in the list rows: the fixed blue-grey when expanded, otherwise
                    // the size's icon colour.
                    if (item.foldState == it) Color(117, 134, 184) else size.iconColor().value
                }
            )
        }
        item.itemIcon()?.let { icon ->
            RSIcon(
                icon = icon,
                contentDescription = "",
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
        // Unlike the list row, the header has no editor, toggles or strike-through; it shows only
        // the name, made bold after a double click.
        RSLabel(
            text = item.itemName(),
            color = size.textColor,
            fontSize = textStyle.fontSize,
            fontWeight = if(item.doubleClicked) FontWeight.ExtraBold else null,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(start = indent + 50.dp).align(Alignment.CenterStart)
        )
    }
}

/**
 * Finishes a drag. It finds the row under the final pointer position, clears its highlight and
 * asks it to accept the dragged item at the pointer's relative height. Then it clears the position
 * and the cursor icon. The call site passes draggedIndex as the last argument, so item is the row
 * where the drag began.
 */
private fun dropItem(
    lazyListState: LazyListState,
    state: RSTreeState,
    dragPosition: MutableState<Offset?>,
    items: SnapshotStateList<RSTreeItem>,
    beenOverIndex: MutableState<Int?>
) {
    // The position was set in onDragStart; this line fails if it is null.
    val pos = readOffset(dragPosition)!!
    val findIt = lazyListState.findItemInfo(pos)
    if (findIt != null) {
        // Only the row under the final position has its highlight cleared.
        items[findIt.index].dragOver = false
        // If the drag began outside any row, the index is null and nothing is dropped.
        readIndex(beenOverIndex)?.let {
            val item = items[it]
            // The ratio is the pointer's depth inside the target row, from 0 at the top to 1 at
            // the bottom. For example, a row at offset 48 with size 24 and pointer y 54 gives (54
            // - 48) / 24 = 0.25.
            val p = readOffset(dragPosition)!!
            // relative vertical position of the pointer inside the target row
            items[findIt.index].dropIn(
                item,
                (p.y - findIt.offset) / findIt.size
            )
        }
    }
    // Clearing the position hides the floating drag view. isDrag stays true until the next press
    // resets it.
    writeOffset(dragPosition, null)
    state.mouseIcon.value = null
}

private fun cancelDrag(
    state: RSTreeState,
    beenOverIndex: MutableState<Int?>,
    items: SnapshotStateList<RSTreeItem>,
    dragPosition: MutableState<Offset?>
) {
    // The index is bounds-checked because the row list may have been refilled and shortened during
    // the drag.
    readIndex(beenOverIndex)?.let { if (it < items.size) items[it].dragOver = false }
    writeOffset(dragPosition, null)
    state.mouseIcon.value = null
}

/**
 * Runs on every drag move. It clears the last hover highlight, moves the stored position by the
 * pan, highlights the row now under the pointer and lets that row judge the drop with dropOver.
 */
private fun dragOver(
    state: RSTreeState,
    beenOverIndex: MutableState<Int?>,
    items: SnapshotStateList<RSTreeItem>,
    dragPosition: MutableState<Offset?>,
    lazyListState: LazyListState,
    index: MutableState<Int?>,
    pan: Offset
) {
    // The old highlight is cleared first, so at most one row shows the drag-over mark at a time.
    readIndex(beenOverIndex)?.let { if (it < items.size) items[it].dragOver = false }
    readOffset(dragPosition)?.let {
        // The position is a running sum of pans from the start offset; for example, (10, 40) plus
        // a pan of (0, 12) gives (10, 52).
        writeOffset(dragPosition, it.plus(pan))
        val pos = readOffset(dragPosition)!!
        val findIt = lazyListState.findItemInfo(pos)
        if (findIt != null) {
            // If the pointer is over no row, beenOverIndex keeps the last row, which was already
            // un-highlighted above.
            writeIndex(beenOverIndex, findIt.index)
            items[findIt.index].dragOver = true
            readIndex(index)?.let {
                val item = items[it]
                val p = readOffset(dragPosition)!!
                // dropOver gets the dragged item and the same 0-to-1 depth that dropItem uses, and
                // sets the mode that the row draws as a border or edge bar.
                items[findIt.index].dropOver(
                    item,
                    (p.y - findIt.offset) / findIt.size
                )
            }
        }
    }
    // Marking a drag here stops the next release from changing the selection and shows the
    // floating view.
    state.isDrag.value = true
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

private fun readOffset(state: MutableState<Offset?>) = state.value

private fun writeOffset(state: MutableState<Offset?>, value: Offset?) {
    state.value = value
}

private fun readIndex(state: MutableState<Int?>) = state.value

private fun writeIndex(state: MutableState<Int?>, value: Int?) {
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

/**
 * Handles a release on a row. Unless a drag happened or the press was a right press, it updates
 * the selection: Ctrl or Meta calls the Ctrl selection, Shift calls the range selection, and a
 * plain release calls preItemClick and then selects the item. A right release calls the menu
 * callback with false. The right-press flag is always reset at the end.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun onSelectPointer(
    state: RSTreeState,
    it: RSTreeItem,
    openMenu: (Boolean) -> Unit,
    isRightDown: MutableState<Boolean>,
    pointerInputScope: AwaitPointerEventScope,
    event: PointerEvent
) {
    // The flag set in onSecondaryDown makes right presses skip selection on release.
    if (!state.isDrag.value && !isRightDown(isRightDown)) {
        when {
            event.keyboardModifiers.isCtrlPressed || event.keyboardModifiers.isMetaPressed -> {
                state.onItemSelectedWithCtrl(it)
            }
            event.keyboardModifiers.isShiftPressed -> {
                state.onItemSelectedWithShift(it)
            }
            else -> {
                // preItemClick is called before onItemSelected, only on a plain release without
                // modifiers.
                state.preItemClick()
                state.onItemSelected(it)
            }
        }
    }
    // 右键弹出菜单
    if (event.button == PointerButton.Secondary) {
        openMenu(false)
    }
    // Reset on every release, so the next left press selects normally.
    setRightDown(isRightDown, false)
}

/**
 * Handles a right press: it records that the right button is down, calls the menu callback with
 * true and clears the drag flag.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun onSecondaryDown(
    openMenu: (Boolean) -> Unit,
    state: RSTreeState,
    isRightDown: MutableState<Boolean>,
    pointerInputScope: AwaitPointerEventScope,
    event: PointerEvent
) {
    if (event.buttons.isSecondaryPressed) {
        setRightDown(isRightDown, true)
    }
    // 右键弹出菜单
    if (event.button == PointerButton.Secondary) {
        openMenu(true)
    }
    // Clearing the drag flag lets the matching release be handled by onSelectPointer.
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

/**
 * Decides whether a primary release is a single or a double click. A release that comes within
 * doubleTime of an armed first release fires onItemDoubleClick and disarms. Any other release
 * fires onItemClick and arms. For example, with 300 ms, releases at 1000, 1200 and 1350 ms give
 * click, double click, click.
 */
private fun onItemClickTimed(
    doubleTime: Long,
    item: RSTreeItem,
    isClicking: MutableState<Boolean>,
    clickTime: MutableState<Long>
) {
    val current = System.currentTimeMillis()
    if (isClicking(isClicking) && (current - lastClickTime(clickTime)) < doubleTime) {
        setClicking(isClicking, false)
        item.onItemDoubleClick()
    } else {
        item.onItemClick()
        setClicking(isClicking, true)
    }
    // The time is updated on every release, so the next window is always measured from the latest
    // release.
    setLastClickTime(clickTime, current)
}

private fun onItemSelectTimed(
    state: RSTreeState,
    item: RSTreeItem,
    doubleTime: Long,
    isClicking: MutableState<Boolean>,
    clickTime: MutableState<Long>
) {
    if (!state.getSelectedItems().contains(item)) {
        state.onItemSelected(item)
    }
    val current = System.currentTimeMillis()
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

/**
 * Accepts or rejects the editor's new text through the item's renameValid.
 */
private fun isNameValid(
    item: RSTreeItem,
    it: String
) = item.renameValid(it)

/**
 * Applies an accepted name through the item's rename.
 */
private fun renameItem(
    item: RSTreeItem,
    it: String
) {
    item.rename(it)
}

/**
 * Draws each line in the state's list as a black dashed stroke, 0.2 pixels wide, with 2-pixel
 * dashes and gaps.
 */
private fun clipDashedLines(state: RSTreeState, it: DrawScope) {
    // ClipOp.Difference keeps drawing only outside the state's clip path, so lines are hidden
    // wherever that path covers.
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
