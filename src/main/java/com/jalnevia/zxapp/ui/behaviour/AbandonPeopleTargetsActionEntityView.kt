/*
 * Renders a collapsible panel with a select for the action's target type, built from the enum's
 * values in declaration order. The shown selection comes from the state's mirrored targetType, not
 * the entity, so it moves only when an update message reaches the registered state. Choosing a
 * different value builds an update command and runs it through the window's history command
 * manager instead of writing the entity directly.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.UpdateAbandonPeopleTargetActionCommand
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun abandonPeopleTargetsActionEntityView(
    windowState: MainWindowState,
    state: AbandonPeopleTargetActionState
) {
    // Listen for entity updates only while this view is shown
    DisposableEffect(state) {
        windowState.registerListener(state)
        onDispose {
            // Keyed on state, so a new state object unregisters the old one before registering
            // itself.
            windowState.unregisterListener(state)
        }
    }
    CollapsiblePanel(title = LocalZhiXingStrings.current.abandonOccupantTargets) {
        TitleColumnCell(LocalZhiXingStrings.current.position) {
            val values = AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType.values()
            ZXSelect(
                values.map { it.toString() },
                values.indexOf(state.targetType.value),
                {
                    // Reselecting the current value issues no command.
                    if (state.entity.targetType != values[it]) {
                        val command = UpdateAbandonPeopleTargetActionCommand(state.entity, true)
                        // The pair holds the current value first and the chosen one second.
                        command.targetType = Pair(state.entity.targetType, values[it])
                        windowState.domain.historyCommandManager.executeCommand(command)
                    }
                },
                enabled = true,
                modifier = Modifier.width(200.dp),
                size = RsSelectSizeDefaults.size(200)
            )
        }
    }

}
