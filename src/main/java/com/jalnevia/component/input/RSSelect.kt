/*
 * Drop-down selection controls built on Compose's DropdownMenu. RSSelect and RSCustomSelect both
 * reduce to RSCustomStyleSelect, each adding only how an item becomes a label. RSMultipleSelect
 * stands apart and shows several indices held in a caller-owned SnapshotStateList. Each control
 * keeps its own open/closed state, flips it when the anchor box is clicked, and caps its popup
 * with a remembered height estimate. Chosen indices are reported through the caller's callbacks,
 * and what the anchor shows comes from the selection the caller passes back in.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties

import com.jalnevia.component.ico.menu.menuDown
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.label.RSLabel

/**
 * Menu padding above and below the items, counted twice (top plus bottom) in the popup height
 * estimate.
 */
private val DropdownMenuVerticalPadding = 8.dp

/**
 * A select component
 *
 * @param items the list of items in the dropdown
 * @param selectedIndex the items index of currently selected item,or null if no item is currently selected
 * @param onSelect called when an item is selected
 */
@Composable
fun RSSelect(
    items: List<String>,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    colors: RSSelectColors = RSSelectDefault.selectColors(),
    size: RsSelectSize = RsSelectSizeDefaults.size(),
) {
    // Strings need no conversion, so each item is its own label text.
    RSCustomSelect(
        itemText = { _, item -> item },
        items = items,
        selectedIndex = selectedIndex,
        onSelect = onSelect,
        enabled = enabled,
        modifier = modifier,
        colors = colors,
        size = size,
    )
}

/**
 * A select component
 *
 * @param itemText convert the item into string for display
 * @param items the list of items in the dropdown
 * @param selectedIndex the items index of currently selected item,or null if no item is currently selected
 * @param onSelect called when an item is selected
 */
@Composable
fun <T> RSCustomSelect(
    itemText: (index: Int, item: T) -> String?,
    items: List<T>,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    colors: RSSelectColors = RSSelectDefault.selectColors(),
    size: RsSelectSize = RsSelectSizeDefaults.size(),
) {
    // Wraps the caller's text conversion in a label that uses the content colour for the current
    // enabled state; a null text becomes an empty label.
    RSCustomStyleSelect(
        items = items,
        selectedIndex = selectedIndex,
        onSelect = onSelect,
        enabled = enabled,
        modifier = modifier,
        colors = colors,
        size = size,
        itemContent = { index, item ->
            RSLabel(
                text = itemText(index, item) ?: "",
                color = colors.contentColor(enabled).value,
            )
        },
    )
}

/**
 * A select component, customize options style
 *
 * @param items the list of items in the dropdown
 * @param selectedIndex the items index of currently selected item,or null if no item is currently selected
 * @param onSelect called when an item is selected
 */
@Composable
fun <T> RSCustomStyleSelect(
    items: List<T>,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    colors: RSSelectColors = RSSelectDefault.selectColors(),
    size: RsSelectSize = RsSelectSizeDefaults.size(),
    itemContent: @Composable (index: Int, item: T) -> Unit,
) {
    // The same source is passed to clickable below, so hovered is true only while the pointer is
    // over the anchor box.
    val interactionSource = remember { MutableInteractionSource() }
    val hovered = interactionSource.collectIsHoveredAsState()
    val expanded = remember { mutableStateOf(false) }
    // Map from item index to a measured item height in pixels, read below to estimate the popup
    // height.
    val dropdownMenuItemHeightArray = remember { mutableStateMapOf<Int, Int>() }
    val textFieldHeight = size.textHeight.dp
    val density = LocalDensity.current

    // Keyed on a copy of the map, so the estimate is recomputed when any entry changes. Example at
    // density 1: textHeight 30 gives 30 px and padding gives 16. Two items of 20 px bring the sum
    // to 36, which reaches 30, so the result is 36 minus 20 / 2, that is 26 dp.
    val heightPx = remember(dropdownMenuItemHeightArray.toMap()) {
        var result = textFieldHeight
        // Estimates only once every item index has a height and no other keys exist. An empty list
        // with an empty map also matches, but then the loop does nothing and the text height is
        // kept.
        if (dropdownMenuItemHeightArray.keys.toSet() == items.indices.toSet()) {
            val sheightPx = with(density) {
                textFieldHeight.toPx()
            }.toInt()
            var miniHeightPx = with(density) {
                DropdownMenuVerticalPadding.toPx().toInt()
            } * 2
            var lastHeight = 0
            // Sorting walks the items in index order. Here items is each map entry, not the list
            // parameter.
            for (items in dropdownMenuItemHeightArray.toSortedMap().entries) {
                lastHeight = items.value
                miniHeightPx += lastHeight

                // Stops at the first item whose bottom reaches the text height. Subtracting half
                // that item (integer division) leaves it half visible. If the sum never gets
                // there, the text height stays as the cap.
                if (miniHeightPx >= sheightPx) {
                    result = with(density) { (miniHeightPx - lastHeight / 2).toDp() }
                    break
                }
            }
        }
        return@remember result
    }

    val indication = LocalIndication.current

    Box(
        modifier = Modifier
            .background(
                colors.backgroundColor(enabled).value,
                RoundedCornerShape(size.roundedCornerShape)
            )
            .border(
                1.dp,
                colors.borderColor(enabled, expanded.value).value,
                RoundedCornerShape(size.roundedCornerShape)
            )
            .clickable(interactionSource, indication) {
                // A disabled control still receives clicks but never opens.
                if (enabled) {
                    expanded.value = !expanded.value
                }
            }
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .background(
                    colors.backgroundColor(enabled).value,
                    RoundedCornerShape(size.roundedCornerShape)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted box takes all the row width the arrow box does not use.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                contentAlignment = Alignment.CenterStart,
            ) {

                // A null index or an empty list shows nothing. An index outside the list falls
                // back to drawing the first item with index 0.
                if (items.isNotEmpty() && selectedIndex != null) {
                    if (selectedIndex in items.indices) {
                        itemContent(selectedIndex, items[selectedIndex])
                    }
                    else itemContent(0, items.first())
                }
            }
            Box(
                modifier = Modifier
                    .width(18.dp)
                    .fillMaxHeight(), contentAlignment = Alignment.Center
            ) {
                // The arrow is decorative, so it has no content description.
                RSIcon(menuDown, null)
            }
        }
        // Border colour depends on expanded, so the anchor can look different while its menu is
        // open.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                if (!hovered.value) {
                    // Outside clicks on the anchor are ignored here, so that click is handled only
                    // by the anchor's own toggle rather than also by this dismissal.
                    expanded.value = false
                }
            },
            modifier = Modifier
                .background(
                    colors.backgroundColor(enabled).value,
                    RoundedCornerShape(size.roundedCornerShape)
                )
                .widthIn(min = size.textWidth.dp)
                .requiredSizeIn(maxHeight = heightPx)
                .border(
                    1.dp,
                    colors.borderColor(enabled, false).value,
                ),
            offset = DpOffset(0.dp, 1.dp),
            properties = PopupProperties()
        ) {
            // The menu builder returns content that is invoked with the menu's column scope as
            // this. The cast restores T for itemContent and is unchecked because of erasure. The
            // same expanded state object is handed over.
            @Suppress("UNCHECKED_CAST")
            RSCustomStyleSelectMenu(
                datasForSelect = items,
                onMenuItemClick = onSelect,
                rsSelectSize = size,
                enabled = enabled,
                expanded = expanded,
                drawOptionByData = { index, data -> itemContent(index, data as T) }
            )(this)
        }
    }
}

/**
 * Multi-select variant: the anchor shows noneText when nothing is selected, multiText when more
 * than one index is selected, and otherwise the one selected option. maxHeight serves both as the
 * popup height cap and as the item text height given to the menu content.
 */
@Composable
fun RSMultipleSelect(
    options: List<String>,
    selected: SnapshotStateList<Int>,
    noneText: String = "未选中",
    multiText: String = "选中多个",
    onSelect: (Int) -> Unit,
    onDeselect: (Int) -> Unit,
    width: Int = 100,
    maxHeight: Int = 120,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    colors: RSSelectColors = RSSelectDefault.selectColors(),
) {
    val interactionSource = remember { MutableInteractionSource() }
    val hovered = interactionSource.collectIsHoveredAsState()
    val expanded = remember { mutableStateOf(false) }
    // Boolean state starting at false, handed to the menu content as ctrlPressed.
    val optionsCheckedStates = remember { mutableStateOf(false) }
    val dropdownMenuItemHeightArray = remember { mutableStateMapOf<Int, Int>() }

    val textFieldHeight = maxHeight.dp
    val density = LocalDensity.current

    // Same estimate as in RSCustomStyleSelect, with maxHeight in place of the text height.
    val heightPx = remember(dropdownMenuItemHeightArray.toMap()) {
        var result = textFieldHeight
        if (dropdownMenuItemHeightArray.keys.toSet() == options.indices.toSet()) {
            val sheightPx = with(density) {
                textFieldHeight.toPx()
            }.toInt()
            var miniHeightPx = with(density) {
                DropdownMenuVerticalPadding.toPx().toInt()
            } * 2
            var lastHeight = 0
            for (items in dropdownMenuItemHeightArray.toSortedMap().entries) {
                lastHeight = items.value
                miniHeightPx += lastHeight

                if (miniHeightPx >= sheightPx) {
                    result = with(density) { (miniHeightPx - lastHeight / 2).toDp() }
                    break
                }
            }
        }
        return@remember result
    }

    val indication = LocalIndication.current

    // The Float overload of RoundedCornerShape takes the corner radius in pixels, not dp. The
    // caller's modifier comes last, so padding it adds falls inside the background, border and
    // click area.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(width.dp)
            .background(colors.backgroundColor(enabled).value, RoundedCornerShape(4f))
            .border(1.dp, colors.borderColor(enabled, expanded.value).value, RoundedCornerShape(4f))
            .wrapContentSize(Alignment.TopStart)
            .clickable(interactionSource, indication) { if(enabled) expanded.value = !expanded.value }
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        colors.backgroundColor(enabled).value,
                        RoundedCornerShape(2f)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // With exactly one selected index, that index is looked up directly in options.
                val text = when {
                    selected.isEmpty() -> noneText
                    selected.size > 1 -> multiText
                    else -> options[selected[0]]
                }
                RSLabel(
                    text = text,
                    modifier = Modifier.padding(top = 3.dp),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Box(
                modifier = Modifier
                    .width(20.dp)
                    .fillMaxHeight()
                    .background(colors.backgroundColor(enabled).value, RoundedCornerShape(4f)),
                contentAlignment = Alignment.Center
            ) {
                RSIcon(menuDown, null)
            }
        }
        Spacer(Modifier.fillMaxHeight())
        // Uses the same hover check as the single select, so a click on the anchor only toggles
        // the menu.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { if(!hovered.value) expanded.value = false },
            modifier = Modifier
                .background(colors.backgroundColor(enabled).value)
                .requiredSizeIn(maxHeight = heightPx)
                .width(width.dp)
                .border(1.dp, colors.borderColor(enabled, false).value),
            offset = DpOffset(0.dp, 1.dp),
            properties = PopupProperties()
        ) {
            // onSelect and onDeselect reach the content as onMenuItemClick and onMultipleSelect,
            // and the shared selected list is passed too. The returned content is then invoked
            // inside the menu.
            RSMultipleSelectContent(
                menuItems = options,
                onMenuItemClick = onSelect,
                textHeight = maxHeight,
                colors = colors,
                enabled = enabled,
                textWidth = width,
                onMultipleSelect = onDeselect,
                ctrlPressed = optionsCheckedStates,
                selectedIndexes = selected,
            ).run { invoke() }
        }
    }
}
