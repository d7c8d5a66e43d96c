package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.behaviour.UpdateWaitUntilActionCommand
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun RowScope.WaitModeSelector(state: WaitUntilActionState, mainWindowState: MainWindowState) {
    val all = WaitMode.values()
    val options = all.map { it.toString() }
    // Gives -1 if the current mode is not among values().
    val currentSelectedIndex = all.indexOf(state.waitMode.value)
    ZXSelect(
        list = options,
        index = currentSelectedIndex,
        onSelect = {
            if (state.entity.waitMode != all[it]) {
                // Routing the change through the history command manager makes it undoable;
                // editing the entity directly would skip undo history.
                mainWindowState.domain.historyCommandManager.executeCommand(
                    UpdateWaitUntilActionCommand(state.entity, true).apply {
                        waitMode = Pair(state.entity.waitMode, all[it])
                    }
                )
            }
        },
        modifier = Modifier.width(200.dp),
        size = RsSelectSizeDefaults.size(width = 200)
    )
}
