/*
 * Shows the type drop-down for adding an action to a behaviour. The choices come from the list
 * limited for the current window state. The chosen action and the create-mode flag are kept on
 * BehaviourEntityState itself, not on this instance, so every editor reads the same choice.
 * setActionEntityToAdd runs after both have been written.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect

internal class AddActionTypeSelect (private val state: BehaviourEntityState) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        val zhiXingStrings = LocalZhiXingStrings.current
        TitleColumnCell(title = zhiXingStrings.type, height = 60.dp) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Options come from the limited list, not the full actionMenuItems, so the
                // dropdown offers only what the window state allows.
                val actionMenuItems = (getLimitedActionMenuItems(state.mainWindowState, (state.actionMenuItems)))
                // The selection indexes back into the same limited list the titles came from, so
                // title and action stay aligned; an action not in that list gives index -1.
                ZXSelect(list = actionMenuItems.map { it.title }, index = actionMenuItems.indexOf(BehaviourEntityState.actionToAdd.value), onSelect = remember(actionMenuItems, state) {{ index: Int ->
                    BehaviourEntityState.isCreateMode.value = true
                    // index must be a position in the same limited list. The remembered callback
                    // is rebuilt whenever that list or state changes, so it never indexes an old
                    // list.
                    BehaviourEntityState.actionToAdd.value = actionMenuItems[index]
                    // Runs only after create mode and the new action have both been stored.
                    state.setActionEntityToAdd()
                }}, enabled = true, modifier = Modifier.width(180.dp), size = RsSelectSizeDefaults.size(180))
            }
        }
    }
}
