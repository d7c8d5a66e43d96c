/*
 * Ends an item's edit mode on focus loss: an Unfocus interaction seen while the item is editing
 * clears its editing flag, and other interactions are ignored.
 */
package com.jalnevia.component.tree

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.FlowCollector

class UnfocusCollector(private val rsTreeItem: RSTreeItem) : FlowCollector<Interaction> {

    override suspend fun emit(value: Interaction) {
        if (value is FocusInteraction.Unfocus && rsTreeItem.editing) {
            rsTreeItem.editing = false
        }
    }

}
