/*
 * Keeps connector lines in sync with the tree. A snapshot flow pairs a copied item list with the
 * visible layout entries and hands each new pair to RSTreeLinesCollector whenever either piece of
 * state changes.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun collectVisibleItems(
    items: SnapshotStateList<RSTreeItem>,
    listState: LazyListState,
    horizontalScrollState: ScrollState,
    rsTreeState: RSTreeState,
    itemSize: RSTreeItemSize
) {
    snapshotFlow { items.toList() to listState.layoutInfo.visibleItemsInfo }
        .collect(
            RSTreeLinesCollector(listState, horizontalScrollState, rsTreeState, itemSize)
        )
}
