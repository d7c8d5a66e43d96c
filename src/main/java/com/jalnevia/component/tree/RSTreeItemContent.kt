/*
 * Renders one row of a lazy tree list. It looks up the item by index, builds callbacks bound to
 * the shared widths list and expanded flag, and passes everything to RSTreeItemView. The
 * constructor holds values shared by all rows, while each invoke call supplies only that row's
 * index.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal class RSTreeItemContent(
    private val items: List<*>,
    private val rsTreeState: RSTreeState,
    private val renameTextFieldFocusRequester: FocusRequester,
    private val colors: RSTreeColors,
    private val itemSize: RSTreeItemSize,
    private val textStyle: TextStyle,
    private val maxWidth: State<Dp>,
    private val widths: SnapshotStateList<Int>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry must be an RSTreeItem; any other type throws a ClassCastException.
        val item = items[index] as RSTreeItem
        // remember keeps the same recorder and toggle for this row across recompositions, so the
        // callbacks stay stable.
        val onWidthCallback = remember { WidthRecorder(widths) }
        val onChangeExpandState = remember { RSTreeExpandedToggle(expanded) }
        RSTreeItemView(
            rsTreeState,
            index,
            item,
            renameTextFieldFocusRequester,
            colors,
            itemSize,
            textStyle,
            maxWidth,
            onWidthCallback,
            onChangeExpandState
        )
    }
}
