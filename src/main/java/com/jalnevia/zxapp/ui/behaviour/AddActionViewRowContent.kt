/*
 * Shows a select of the action types allowed for the current main window. Choosing one stores it
 * in the state, builds the entity to add and switches to create mode.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
fun RowScope.AddActionViewRowContent(state: AddActionViewState) {

    //element-type-select
    Box(modifier = Modifier.weight(1f),contentAlignment = Alignment.TopStart) {
        // The list is filtered by the main window state. Select positions are indexes into this
        // filtered list, so onSelect maps a position back to the same item.
        val filterMenuItems = getLimitedActionMenuItems(state.mainWindowState, state.actionMenuItems)
        // If the current action is not in the filtered list, indexOf gives -1.
        ZXSelect(
            list = filterMenuItems.map { it.title },
            index = filterMenuItems.indexOf(state.actionToAdd.value),
            onSelect = {
                state.actionToAdd.value = filterMenuItems[it]
                state.setActionEntityToAdd()
                state.isCreateMode.value = true
                // retry once if the entity could not be created on the first attempt
                state.actionEntityToAdd ?: state.setActionEntityToAdd()
            },
            modifier = Modifier.width(180.dp),
            size = RsSelectSizeDefaults.size(180)
        )
    }

}
