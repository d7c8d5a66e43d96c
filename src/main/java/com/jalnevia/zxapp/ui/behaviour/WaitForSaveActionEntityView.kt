/*
 * Shows a collapsible panel with a dropdown of wait modes for a wait-for-save action. While shown,
 * the state is registered as a listener so entity changes reach it. A selection is not written to
 * the entity directly. It is wrapped in an UpdateWaitForSaveActionCommand and run through the
 * history command manager.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateWaitForSaveActionCommand
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun waitForSaveActionEntityView(
    mainWindowState: MainWindowState,
    waitForSaveActionState: WaitForSaveActionState,
) {
    // Keep the state subscribed to entity updates while this view is shown
    DisposableEffect(waitForSaveActionState) {
        // The effect is keyed on the state object, so passing a different state unregisters the
        // old one before the new one registers, and leaving the view always unregisters.
        mainWindowState.registerListener(waitForSaveActionState)
        onDispose {
            mainWindowState.unregisterListener(waitForSaveActionState)
        }
    }

    CollapsiblePanel(title = LocalZhiXingStrings.current.waitForAssistance, content = {
        val waitModes = WaitMode.entries.toTypedArray()
        ZXSelect(
            list = waitModes.map { it.toString() },
            index = waitModes.indexOf(waitForSaveActionState.waitForSaveMode.value),
            onSelect = remember(waitForSaveActionState, waitModes, mainWindowState) {
                { index ->
                    if (waitForSaveActionState.entity.waitMode != waitModes[index]) {
                        // A command is only created when the chosen mode differs from the
                        // entity's, so picking the current entry adds nothing to history.
                        val command =
                            UpdateWaitForSaveActionCommand(waitForSaveActionState.entity, true)
                        // The pair holds the old and new modes in that order, for example (current
                        // mode, picked mode).
                        command.waitMode = Pair(waitForSaveActionState.entity.waitMode, waitModes[index])
                        // The dropdown index reads waitForSaveMode, which the shown code changes
                        // only in onEntityUpdate, so the selection appears once the entity change
                        // is reported back.
                        mainWindowState.domain.historyCommandManager.executeCommand(command)
                    }
                }
            },
            enabled = true,
            size = RsSelectSizeDefaults.size(200),
            modifier = Modifier.width(200.dp)
        )

    })

}
