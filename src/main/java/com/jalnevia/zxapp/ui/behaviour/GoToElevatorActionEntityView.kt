/*
 * Shows a collapsible panel where the user picks a go-to-elevator action's target floor from a
 * dropdown. While the view is on screen, the state is registered as a listener on the main window
 * state. When the selection changes, the view builds an update command with the old and new floor
 * indexes and runs it through the history command manager.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToElevatorCommand
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun GoToElevatorActionEntityView(mainWindowState: MainWindowState, state: GoToElevatorActionState) {
    // Keying on state means passing a different state object unregisters the old one before
    // registering the new one.
    DisposableEffect(state) {
        mainWindowState.registerListener(state)
        onDispose {
            mainWindowState.unregisterListener(state)
        }
    }

    // 添加一些间距
    Spacer(Modifier.height(5.dp))

    val strings = localZhiXingStrings.current
    CollapsiblePanel(strings.goToElevator) {
        Row {
            val floorName =  state.floorName
            val targetFloorIndex = state.entity.targetFloorIndex.value

            // 使用 ZXSelect 实现下拉选择器
            ZXSelect(
                floorName,
                targetFloorIndex,
                { newIndex ->
                    val oldIndex = state.entity.targetFloorIndex.value
                    // Picking the floor that is already selected creates no command, so no history
                    // entry is added.
                    if (newIndex != oldIndex) {
                        val command = UpdateGoToElevatorCommand(state.entity, true)
                        // The pair is ordered as (old, new), so moving from index 1 to index 3
                        // stores (1, 3).
                        command.targetFloorIndex = Pair(oldIndex, newIndex)
                        mainWindowState.domain.historyCommandManager.executeCommand(command)
                    }
                },
            )
        }
    }
}
