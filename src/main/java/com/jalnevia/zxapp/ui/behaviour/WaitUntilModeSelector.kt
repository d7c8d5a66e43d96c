package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.behaviour.UpdateWaitUntilActionCommand
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity.WaitUntilMode
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun RowScope.WaitUntilModeSelector(state: WaitUntilActionState, mainWindowState: MainWindowState) {
    val all = WaitUntilMode.values()
    val options = all.map { it.toString() }
    // Indexes follow the enum's declaration order, so onSelected's position maps straight back
    // through all[it].
    val currentSelectedIndex = all.indexOf(state.waitUntilMode.value)
    ZXSelect(
        list = options,
        index = currentSelectedIndex,
        onSelect = {
            if (state.entity.waitUntilMode != all[it])
                mainWindowState.domain.historyCommandManager.executeCommand(
                    UpdateWaitUntilActionCommand(state.entity, true).apply {
                        // The pair holds old then new mode, read from the entity before the
                        // command runs, so undo can restore the prior value.
                        waitUntilMode = Pair(state.entity.waitUntilMode, all[it])
                    }
                )
        },
        modifier = Modifier.width(200.dp),
        size = RsSelectSizeDefaults.size(width = 200)
    )
}
