/*
 * Stores the opposite of the reported expand state in the shared flag, so passing true collapses.
 */
package com.jalnevia.component.tree

import androidx.compose.runtime.MutableState

internal class RSTreeExpandedToggle(
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isExpand: Boolean) {
        expanded.value = !isExpand
    }
}
