/*
 * Routes every interaction from the source to an UnfocusCollector, so losing focus ends the item's
 * editing mode.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.interaction.MutableInteractionSource

suspend fun collectEditInteractions(
    source: MutableInteractionSource,
    rsTreeItem: RSTreeItem
) {
    source.interactions.collect(UnfocusCollector(rsTreeItem))
}
