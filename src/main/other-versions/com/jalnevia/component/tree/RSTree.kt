// Another version of the tree's list body and row views (src/main/java/.../component/tree/RSTree.kt):
// RSTree's list body with its key handling, drag selection and header check state, RSTreeItemView's
// press and release selection, ItemEditView mirroring the item's edit state onto its input, and
// addItems. They need another version's tree model that the tree lacks (RSTreeItemStatus,
// RSTreeItemType, RSTreeItemEditStateReason, RSTreeItem.SelectMode, item ids, the state's itemsMap,
// items, colors, selectable, toggleSelection and multiChecked, the RSTreeItem row composable, an
// RSTreeItemView taking a name validator). The key handling's context-menu release, Delete and F2
// stand in RSTree.kt. Kept here with their lines unchanged; no build compiles this folder.
package com.jalnevia.component.tree

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.onDrag
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.menu.RSMenu

/**
 * Serves two jobs: it is the height in dp of the spacers above and below the rows, and it is the y
 * shift added to pointer positions in the drag handlers. The drag handlers use it to move a point
 * from the box into the rows' coordinate space. Because one constant does both, the spacer height
 * and the pointer correction always change together.
 */
private const val TreeTopBottomPadding = 6
private const val TreeItemPadding = 6

// item图片距左
private const val FirstIconIndent = 10
/**
 * RSTreeItemView writes the start paddings 10, 26, 50 and 126 dp as literals before adding the
 * level indent. It does not read these constants, so a change to one of these indents needs the
 * same change in that view.
 */
private const val SecondIconIndent = 26

// item文字距左
private const val TextIndent = 50

// item操作图标距左
private const val OpIndent = 126

/**
 * Width and height of the fold arrow. RSTreeItemView applies both to the fold icon. It is internal
 * rather than private, so other files of the module can use it too.
 */
internal val FirstIconSize = Size(12f, 12f)

/**
 * Background of odd-indexed rows and the hover colour of even-indexed rows. This gives the list
 * its stripes: an even row shows this colour only while the pointer is over it.
 */
private val SeparateColor = Color(247, 251, 255)

/**
 * 创建并记住稿件树状态
 * @param block 初始化
 */
@Composable
fun rememberRSTreeState(block: RSTreeState.() -> Unit): RSTreeState {
    // remember has no keys here, so block runs only on the first composition. The same state
    // object then survives every recomposition, and a changed block passed later is ignored.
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
    // The arguments are, in order: minimal thumb height 16 dp, thickness 9 dp, rounded shape, a
    // 300 ms hover animation, white when not hovered, and grey when hovered. The horizontal and
    // vertical scrollbars share this style. Its 9 dp thickness matches the 9 dp gap and the 9 dp
    // column beside the tree.
    val scrollbarStyle = androidx.compose.foundation.ScrollbarStyle(
        16.dp,
        9.dp,
        RoundedCornerShape(4.dp),
        300,
        Color.White,
        Color(206, 206, 206),
    )
    // The row holds the tree box, which takes all remaining width, then a 9 dp gap, then a 9 dp
    // column. That column shows either the vertical scrollbar or a blank white box.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The list state is created outside the box so that the vertical scrollbar and the derived
        // states after the box can read the same state the LazyColumn scrolls.
        val listState = rememberLazyListState()
        // onPreviewKeyEvent sees keys before the rows and their text inputs do. Only key releases
        // are handled here. Every other event type returns false at once and passes on untouched.
        Box(
            Modifier
                .weight(1f)
                .onPreviewKeyEvent {
                    when (it.type) {
                        KeyEventType.KeyUp -> {
                            // The first key release after a context-menu choice is swallowed. It
                            // clears the flag and returns true, so that release neither updates
                            // the header state, nor deletes or renames, nor reaches the children.
                            if (state.contextMenuClicked) {
                                state.contextMenuClicked = false
                                return@onPreviewKeyEvent true
                            }
                            // The header check state is recomputed from the top-level children on
                            // every key release. It becomes Checked only if every child is Checked
                            // or SelectedCheck. An empty children list leaves allChecked true, so
                            // an empty tree reports Checked.
                            var allChecked = true
                            for (item in state.children) {
                                if (item.itemStatus != RSTreeItemStatus.Checked && item.itemStatus != RSTreeItemStatus.SelectedCheck) {
                                    allChecked = false
                                    break
                                }
                            }
                            if (allChecked) {
                                state.multiChecked.value = RSTreeItemStatus.Checked
                            } else {
                                state.multiChecked.value = RSTreeItemStatus.Unchecked
                            }
                            // Delete and F2 act after the header state is updated. The handler
                            // still returns false, so the same release also reaches the focused
                            // row.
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
                            return@onPreviewKeyEvent false
                        }
                    }
                    false
                }) {
            // Hands the tree state the same list state on every composition, so the state works
            // with the list the user actually scrolls.
            state.setListState(listState)
            // One focus requester is shared by all rows. ItemEditView requests focus through it
            // when editing starts.
            val requester = remember { FocusRequester() }
            // 框选起点坐标
            var startCoordinate: Offset? by remember { mutableStateOf(null) }
            // Index of the row the drag started on. It stays non-null for the whole drag, and the
            // floating view below is drawn only while it is set.
            var selectedItemIndex: Int? by remember { mutableStateOf(null) }
            // Pointer position in the list's coordinates. Drag start sets it, and each move adds
            // the drag amount to it. The floating view is drawn at this point.
            var floatingItemOffset: Offset? by remember { mutableStateOf(null) }
            // Index of the row under the pointer while dragging. It is null when no row is hit or
            // the hit row is the dragged row itself.
            var dragTargetIndex: Int? by remember { mutableStateOf(null) }

            // remember keeps one list object across compositions. Its contents are cleared and
            // refilled from state.children on every composition, so it always mirrors the children
            // in their current order.
            val list = remember { mutableStateListOf<RSTreeItem>() }.apply {
                this.clear()
                this.addAll(state.children)
            }

            // One scroll state is shared by the column's horizontal scroll, the horizontal
            // scrollbar and the key of the effect below.
            val horizontalState = rememberScrollState()
            /** 最大width */
            val widthList = remember { mutableStateListOf<Int>() }.apply { clear(); add(3000) }
            /** 最大宽度 */
            val maxWidth by derivedStateOf { (widthList.maxOrNull() ?: 0).dp }
            // Reading the offset here makes it a key of the effect. The effect therefore restarts
            // every time the list is scrolled sideways.
            val horizontalValue = horizontalState.value
            // For each row in order, the effect sets the width for the current horizontal offset
            // and then corrects the top offset. A row whose top lies above the first visible
            // item's scroll offset gets 0. A row whose top lies past the bottom of the viewport is
            // placed directly under the previous row. The first row gets 0.
            LaunchedEffect(listState, list, horizontalValue) {
                list.forEachIndexed { index, item ->
                    item.setWidth(size, state, horizontalState.value)
                    item.topOffset.let {
                        if (it < listState.firstVisibleItemScrollOffset) {
                            item.topOffset = 0
                        } else if (it > listState.firstVisibleItemScrollOffset + listState.layoutInfo.viewportSize.height) {
                            // Example: the previous row has topOffset 40 and height 24, so this
                            // row gets 40 + 24 = 64. Rows are visited in order, so the previous
                            // row's height has already been refreshed in this same pass.
                            item.topOffset = if (index != 0) list[index - 1].topOffset + list[index - 1].height else 0
                        }
                        // The height is the row's height minus its bottom padding. Later rows
                        // stack on this value.
                        item.height = item.heightWithBottomPadding - item.bottomPadding
                    }
                }
            }
            // The column has a white rounded background and scrolls sideways as a whole. It holds
            // the top spacer, the lazy list, the optional context menu and the bottom spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(4.dp))
                    .horizontalScroll(horizontalState, enabled = true)
            ) {
                Spacer(Modifier.height(TreeTopBottomPadding.dp))
                // Shared flag for the context menu. Rows receive it and set it, and while it is
                // true RSMenu is shown with the state's selectContextMenu.
                val rsMenu = remember { mutableStateOf(false) }
                // Drag positions arrive relative to the list. To compare them with row offsets,
                // the y value is shifted by the first visible item's scroll offset plus
                // TreeTopBottomPadding. The start point is kept only when the header state is
                // MouseSelected. In every other state the drag moves rows instead of drawing a
                // box.
                val onDrag = Modifier.onDrag(
                    onDragStart = { offset ->
                        startCoordinate = Offset(
                            offset.x,
                            offset.y + listState.firstVisibleItemScrollOffset + TreeTopBottomPadding
                        )
                        floatingItemOffset = offset
                        // 鼠标左键拖拽
                        if (state.multiChecked.value != RSTreeItemStatus.MouseSelected) {
                            // When rows are dragged, the box-selection start point is dropped so
                            // that box selection stays off.
                            startCoordinate = null
                            // Only a row flagged isClicked can be dragged. If there is none, the
                            // function returns early, selectedItemIndex stays null, and every
                            // later move is ignored.
                            val clickedIndex = list.indexOfFirst { it.isClicked }
                            if (clickedIndex == -1) {
                                return@onDrag
                            }
                            // Each pass may set selectedItemIndex, but always to clickedIndex, so
                            // the loop ends with selectedItemIndex set to the clicked row's index.
                            // Only the clicked row's status changes. Example: row 1 is clicked and
                            // Checked, so it becomes SelectedDragging. Had it been Unchecked or in
                            // any other state, it would become MouseDragging.
                            loop@ for (index in list.indices) {
                                val i = index
                                when (list[i].itemStatus) {
                                    RSTreeItemStatus.Checked, RSTreeItemStatus.SelectedCheck -> {
                                        if (i == clickedIndex) {
                                            selectedItemIndex = i
                                            list[i].itemStatus = RSTreeItemStatus.SelectedDragging
                                        }
                                        if (i != clickedIndex) {
                                            selectedItemIndex = clickedIndex
                                        }
                                    }

                                    RSTreeItemStatus.Unchecked, RSTreeItemStatus.SelectedUncheck -> {
                                        if (i == clickedIndex) {
                                            selectedItemIndex = i
                                            list[i].itemStatus = RSTreeItemStatus.MouseDragging
                                        }
                                        if (i != clickedIndex) {
                                            selectedItemIndex = clickedIndex
                                        }
                                    }

                                    else -> {
                                        if (i == clickedIndex) {
                                            selectedItemIndex = i
                                            list[i].itemStatus = RSTreeItemStatus.MouseDragging
                                        }
                                    }
                                }
                                // The header state is written once per row, but always with the
                                // same value, so after the loop it is MouseDragging.
                                state.multiChecked.value = RSTreeItemStatus.MouseDragging
                            }
                        }
                    },
                    onDragEnd = {
                        if (floatingItemOffset != null) {
                            // When the drag ends over another row and that row is a folder, the
                            // folder's level goes up by one. A target of any other type is left
                            // unchanged.
                            dragTargetIndex?.let { itemIndex ->
                                /*状态更改*/
                                val item = list[itemIndex]
                                if (item.type == RSTreeItemType.Folder) {
                                    item.level = item.level + 1
                                }
                            }
                        }
                        dragTargetIndex = null
                        selectedItemIndex = null
                        floatingItemOffset = null
                        list.forEach {
                            if (it.itemStatus == RSTreeItemStatus.SelectedDragging) {
                                it.itemStatus = RSTreeItemStatus.Checked
                            } else if (it.itemStatus == RSTreeItemStatus.MouseDragging) {
                                it.itemStatus = RSTreeItemStatus.Unchecked
                            }
                        }
                        var sc = false // selectedChecked
                        var uc = false // unselectedChecked
                        var mc = false // mouse selected checked
                        for (item in list) {
                            // The flags summarise the rows. SelectedCheck sets sc. Checked sets
                            // both sc and mc. Clicked sets both mc and uc. A row that can be
                            // selected and is Unchecked also sets uc.
                            when (item.itemStatus) {
                                RSTreeItemStatus.SelectedCheck -> {
                                    sc = true
                                }

                                RSTreeItemStatus.Checked -> {
                                    mc = true
                                    sc = true
                                }

                                RSTreeItemStatus.Clicked -> {
                                    mc = true
                                    uc = true
                                }

                                else -> {

                                }
                            }
                            if (item.canSelected && item.itemStatus == RSTreeItemStatus.Unchecked) {
                                uc = true
                            }
                        }
                        state.multiChecked.value = if (!uc) {
                            // The order of checks matters. No unchecked row gives Checked, which
                            // includes an empty list. Otherwise any Checked or Clicked row gives
                            // MouseSelected, then any SelectedCheck row gives SelectedCheck, and
                            // anything else gives Unchecked. Example: rows [Checked, selectable
                            // Unchecked] give MouseSelected, while [SelectedCheck, selectable
                            // Unchecked] give SelectedCheck.
                            RSTreeItemStatus.Checked
                        } else if (mc) {
                            RSTreeItemStatus.MouseSelected
                        } else if (sc) {
                            RSTreeItemStatus.SelectedCheck
                        } else {
                            RSTreeItemStatus.Unchecked
                        }
                    },
                    onDragCancel = {
                        selectedItemIndex = null
                        floatingItemOffset = null
                        list.forEach {
                            // A cancelled drag sends both dragging statuses to Unchecked, even for
                            // rows that were checked before, and resets the header state to
                            // Unchecked. dragTargetIndex is not cleared here.
                            if (it.itemStatus == RSTreeItemStatus.MouseDragging || it.itemStatus == RSTreeItemStatus.SelectedDragging) {
                                it.itemStatus = RSTreeItemStatus.Unchecked
                            }
                        }
                        state.multiChecked.value = RSTreeItemStatus.Unchecked
                    },
                    onDrag = { dragAmount ->
                        selectedItemIndex?.let {
                            // The pointer position is accumulated from the drag amounts and
                            // shifted into content coordinates, just as at drag start.
                            val offset = (floatingItemOffset ?: Offset.Zero) + dragAmount
                            floatingItemOffset = offset
                            val point = Offset(
                                offset.x,
                                offset.y + listState.firstVisibleItemScrollOffset + TreeTopBottomPadding
                            )
                            // indexOfLast picks the lowest matching row when rows overlap. Hitting
                            // the dragged row itself gives null. Example: dragging row 2 with the
                            // pointer over row 4 gives target 4; with the pointer still over row 2
                            // it gives null.
                            val targetIndex = list.indexOfLast { item -> item.checkPointAt(point) }
                            dragTargetIndex = if (targetIndex != -1 && targetIndex != it) targetIndex else null
                            state.multiChecked.value = RSTreeItemStatus.MouseDragging
                        }
                    }
                )
                // The drag modifier sits on the LazyColumn, so drag positions are measured in the
                // list's own coordinates.
                LazyColumn(
                    modifier = onDrag,
                    state = listState
                ) {
                    // Rows are keyed by item.id, so a row keeps its composition state when the
                    // list reorders. The ids must be unique, because a lazy list throws on a key
                    // that is used twice.
                    itemsIndexed(list, { _, item -> item.id }) { index, item ->
                        RSTreeItem(
                            item = item,
                            state = state,
                            focusRequester = requester,
                            colors = colors,
                            size = size,
                            style = style,
                            maxWidth = maxWidth,
                            setWidthList = widthList,
                            rsMenu = rsMenu
                        )
                        // The highlight map is compared with state.importantText through its first
                        // key. It is filled when empty and rebuilt only when that key differs,
                        // which avoids rebuilding it on every composition of a visible row.
                        if(item.importantTextMap.keys.isEmpty()){
                            item.setImportantTextMap(state.importantText)
                        }else if(item.importantTextMap.keys.first() != state.importantText){
                            item.importantTextMap.clear()
                            item.setImportantTextMap(state.importantText)
                        }

                    }
                }
                if (rsMenu.value) {
                    RSMenu(rsMenu, state.selectContextMenu)
                }
                Spacer(Modifier.height(TreeTopBottomPadding.dp))
            }
            // 浮动文件夹
            selectedItemIndex?.let { index ->
                if (index >= list.size) {
                    // The list may have been refilled shorter since the drag began. An index past
                    // its end draws no floating view.
                    return@let
                }
                /** [list]选定范围之前可能清空 */
                try {
                    // This read is a second guard. If reading the index throws, the floating view
                    // is skipped instead of failing the composition.
                    list[index]
                } catch (e: Exception) {
                    return@let
                }
                // floatingItemOffset is set at drag start together with selectedItemIndex, and
                // both are cleared together on end and cancel. It is therefore non-null whenever
                // this line runs. The view shows the state's selected items at the pointer.
                FloatingItemView(
                    list = state.selectedItems,
                    size = size,
                    offset = floatingItemOffset!!,
                    style = style
                )
            }
            // The horizontal scrollbar is laid over the bottom edge of the box instead of taking a
            // row of its own.
            HorizontalScrollbar(
                adapter = rememberScrollbarAdapter(horizontalState),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.dp)
                    .align(Alignment.BottomCenter),
                style = scrollbarStyle
            )
            // The dashed lines and the floating top view are composed after the list and the
            // scrollbar, so they are drawn on top of them.
            dashedLineCanvas(state)
            state.floatingRSTreeItem.value?.let {
                floatingTopView(it, size, style)
            }
        }
        Spacer(Modifier.width(9.dp))
        // viewportSize.height is in pixels. The value is used below as a number of dp.
        val heightDp by remember {
            derivedStateOf { listState.layoutInfo.viewportSize.height }
        }
        // While the viewport height is below viewportEndOffset, a plain white box stands in place
        // of the vertical scrollbar.
        val isShow by remember {
            derivedStateOf { listState.layoutInfo.viewportSize.height < listState.layoutInfo.viewportEndOffset }
        }
        if (isShow) {
            // Makes the blank box 9 units taller than the viewport height.
            val padding = 9
            Box(
                modifier = Modifier
                    .width(9.dp)
                    .height((heightDp + padding).dp)
                    .background(Color.White, RoundedCornerShape(4.dp))
            )
        } else {
            // Otherwise the vertical scrollbar fills the column height and follows the same list
            // state as the tree.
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

// From the first commit's RSTree.3.kt: RSTreeItemView selecting on press and release.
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

    // Keyed on the item, so a different item object starts unpressed. It is true between a press
    // and a release on a selectable tree, and it picks the pressed variant of the selection
    // colour.
    val pressed = remember(item) { mutableStateOf(false) }
    // Enter sets the stripe colour and Exit clears it. The hover colour shows only on unselected
    // even rows, because odd rows always use the stripe colour.
    val hoverColor = remember { mutableStateOf(Color.Unspecified) }
    // Every start padding in the row adds this indent. Example: with an indent of 16 dp, a row at
    // level 2 shifts its icons and text 32 dp to the right.
    val indentSize = size.indent * item.level
    // 双击监听
    val lastClickTime = remember { mutableStateOf(0L) }
    // Mirrors item.doubleClicked. The item's flag is what makes the label extra bold.
    val doubleClicked = remember { mutableStateOf(false) }
    // The primary-click and secondary-click handlers share this window for telling a double click
    // from two single clicks.
    val doubleClickInterval = 300L

    // The outer box is the row, with 6 dp padding on each side. A hidden item is drawn at half
    // opacity over a faint grey tint.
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
        // The background box spans width.value, not the full row. Selection wins over the stripe:
        // a selected row uses selectColor(pressed), an even row uses the hover colour, and an odd
        // row uses the stripe colour.
        Box(
            modifier = Modifier.fillMaxHeight().width(width.value)
                .background(
                    if (item.selected.value) colors.selectColor(pressed.value).value
                    else if (index % 2 == 0) hoverColor.value else SeparateColor
                )
                .onPointerEvent(PointerEventType.Release) { event ->
                    if (state.selectable.value) {
                        // With toggleSelection, release only marks this item selected. Otherwise
                        // the item is marked selected and every other entry is handled by this
                        // item's selectMode. ShiftDeselectOthers deselects the others only while
                        // Shift is held, Normal leaves them, and Both always deselects them.
                        if (state.toggleSelection) state.itemsMap[item.id]?.selected?.value = true
                        else state.itemsMap[item.id]?.selected?.value = true.also { state.itemsMap.forEach { that -> if (that.key != item.id) {
                            when (item.selectMode) {
                                RSTreeItem.SelectMode.ShiftDeselectOthers -> if (event.keyboardModifiers.isShiftPressed) {
                                    that.value.selected.value = false
                                }
                                RSTreeItem.SelectMode.Normal -> {}
                                RSTreeItem.SelectMode.Both -> that.value.selected.value = false
                            }
                        }
                    } }
                        // After selecting, each item's colour is updated against the released
                        // item's id. Then the item's onSelect runs, the caller is told true, and
                        // the pressed look ends. None of this happens when the tree is not
                        // selectable.
                        state.items.fastForEach { i -> state.colors.onChange(i, item.id) }
                        item.onSelect()
                        onSelect.invoke(true)
                        pressed.value = false
                    }
                }.onPointerEvent(PointerEventType.Press) {
                    // A press on a selectable tree only shows the pressed colour, and selection
                    // waits for the release. On a tree that is not selectable, the caller is told
                    // false at press time.
                    if (state.selectable.value) {
                        pressed.value = true
                    } else {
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
                    // 1400 ms give 400, so the state is reset and the later click starts a new
                    // pair.
                    if (lastClickTime.value == 0L) {    // 第一次点击
                        lastClickTime.value = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - lastClickTime.value < doubleClickInterval) {    // 第二次点击
                        // After a double click the time resets to 0, so a third click counts as
                        // the first of a new pair.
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
                    // 右击选中条目，并重置超时的双击状态
                    if (state.selectable.value) {
                        // A right click updates the colours and calls onSelect without touching
                        // the selected flags.
                        state.items.fastForEach { i -> state.colors.onChange(i, item.id) }
                        item.onSelect()
                    }
                    // A stale double click is cleared here. When lastClickTime is 0, the
                    // difference is the whole current time, which is at least 300 ms, so the reset
                    // also happens when no click is pending.
                    if (System.currentTimeMillis() - lastClickTime.value >= doubleClickInterval) {
                        item.doubleClicked = false
                        doubleClicked.value = false
                        lastClickTime.value = 0L
                    }
                }
        )
        // The overlay box reports its layout position on every placement. While something is
        // dragged over the row, Highlight draws a green border and HighlightError a red one. The
        // edge modes draw no border, only the blue line added at the end of this box.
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
                // Expand shows the unfold arrow, Collapse the fold arrow, and None no arrow at
                // all. Clicking the arrow toggles the fold state with no press indication, and an
                // expanded arrow gets its own colour.
                RSTreeItem.FoldState.Expand -> Icons.Tree.Unfold
                RSTreeItem.FoldState.Collapse -> Icons.Tree.Fold
                RSTreeItem.FoldState.None -> null
            }?.let {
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
                        Color(117, 134,184)
                    } else {
                        size.iconColor().value
                    }
                )
            }
            // Icon
            item.itemIcon()?.let {
                // The item's own icon colour is used when it has one; otherwise the size's default
                // icon colour applies.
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
                // The input's width is the row width minus its start offset, so it ends where the
                // row ends. Example: a 200 dp row at an indent of 32 dp gives 200 − (50 + 32) =
                // 118 dp. Releasing Enter ends editing and consumes the key.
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
                // When the visibility or enable icon is shown, the label is capped at 76 dp, so 50
                // + 76 = 126 dp, which is exactly where the visibility icon starts. Long names end
                // in an ellipsis on one line. A disabled item is struck through, and a
                // double-clicked one is extra bold.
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
                        // Clicking flips visibility and then notifies the item, so onVisibleChange
                        // already sees the new value.
                        RSIcon(
                            icon = it,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 126.dp + indentSize)
                                .align(Alignment.CenterStart)
                                .onClick {
                                    item.visible = !item.visible
                                    item.onVisibleChange()
                                },
                        )
                    }
                }
                // Enable
                if (item.couldChangeEnable()) {
                    (if (item.enabled) Icons.Tree.Enable else  Icons.Tree.Disable).let {
                        // The enable icon sits 16 dp after the visibility icon. Clicking flips
                        // enabled before onEnableChange runs.
                        RSIcon(
                            icon = it,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 142.dp + indentSize)
                                .align(Alignment.CenterStart)
                                .onClick {
                                    item.enabled = !item.enabled
                                    item.onEnableChange()
                                },
                        )
                    }
                }
            }
            // The edge modes mark the insert point with a 2 dp blue line along the top or bottom
            // of the row.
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

// From the first commit's RSTree.4.kt: ItemEditView following the item's edit state reasons.
@Composable
fun ItemEditView(
    item: RSTreeItem,
    modifier: Modifier,
    style: TextStyle,
    requester: FocusRequester,
) {
    // The same interaction source is given to RSTextInput. Interactions emitted here therefore
    // change the input's hover and focus look as if the user had caused them.
    val interactionSource = remember { MutableInteractionSource() }
    // Mirror the item's edit state onto the input's interaction source
    LaunchedEffect(Unit) {
        // The last emitted Enter and Focus are kept so that Exit and Unfocus can name the
        // interactions they end. An Exit only ends the Enter it carries.
        var hoverEnter: HoverInteraction.Enter? = null
        var focused: FocusInteraction.Focus? = null
        // With a Unit key, the effect starts once and collects the edit-state reasons for as long
        // as this view stays composed. START shows the input as hovered and focused.
        item.onEditStateReasonChange().collect {
            when (it) {
                RSTreeItemEditStateReason.START -> {
                    val enter = HoverInteraction.Enter()
                    val focus = FocusInteraction.Focus()
                    hoverEnter = enter
                    focused = focus
                    interactionSource.emit(enter)
                    interactionSource.emit(focus)
                }

                // FAIL, CANCEL and COMPLETE are handled the same way. Each ends the stored hover
                // and focus if present and clears them, so a repeated ending reason emits nothing.
                RSTreeItemEditStateReason.FAIL -> {
                    hoverEnter?.let { e -> interactionSource.emit(HoverInteraction.Exit(e)) }
                    focused?.let { f -> interactionSource.emit(FocusInteraction.Unfocus(f)) }
                    hoverEnter = null
                    focused = null
                }

                RSTreeItemEditStateReason.CANCEL -> {
                    hoverEnter?.let { e -> interactionSource.emit(HoverInteraction.Exit(e)) }
                    focused?.let { f -> interactionSource.emit(FocusInteraction.Unfocus(f)) }
                    hoverEnter = null
                    focused = null
                }

                RSTreeItemEditStateReason.COMPLETE -> {
                    hoverEnter?.let { e -> interactionSource.emit(HoverInteraction.Exit(e)) }
                    focused?.let { f -> interactionSource.emit(FocusInteraction.Unfocus(f)) }
                    hoverEnter = null
                    focused = null
                }
            }
        }
    }

    // The name is read from the item on each composition. Input passes isItemNameValid before
    // onItemNameChanged receives it.
    val value = item.itemName()
    RSTextInput(
        value = value,
        valid = { isItemNameValid(item, it) },
        onChange = { onItemNameChanged(item, it) },
        modifier = Modifier.focusRequester(requester).then(modifier),
        interactionSource = interactionSource,
        textStyle = style
    )

    // Effects run after the composition is applied, so the requester is already attached to the
    // input when focus is requested. With a Unit key, focus is asked for only once per edit view.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
}

// From the first commit's RSTree.6.kt: addItems.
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
    // Each row is keyed by the item object itself, so two items that are equal would clash as
    // keys. The callback sets beenOverIndex to this row's index when given true and to null when
    // given false.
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
