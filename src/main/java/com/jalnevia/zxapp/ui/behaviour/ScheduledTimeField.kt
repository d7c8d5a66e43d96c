/*
 * Renders one entry of the entity's scheduled wait times as a text input with an "s" unit. Typing
 * in it or focusing it marks this row as the current schedule row in the shared state. A committed
 * value that parses as a Double replaces the entry at index and goes to the history command
 * manager as a command. Input that does not parse is ignored.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

import com.jalnevia.zxapp.model.entity.behaviour.UpdateWaitUntilActionCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun RowScope.ScheduledTimeField(state: WaitUntilActionState, index: Int, time: Double, mainWindowState: MainWindowState) {
    ZXTextInput(
        value = time.toString(),
        onValueChange = {
            state.currentScheduleRow.value = index
        },
        unit = "s",
        modifier = Modifier
            .weight(0.5f).onFocusChanged {
                if (it.isFocused) {
                    state.currentScheduleRow.value = index
                }
            },
        onChanged = { _: String, it: String ->
            it.toDoubleOrNull()?.let { time ->
                val oldList = state.entity.waitScheduledTime.toList()
                // toMutableList makes a copy, so oldList keeps the earlier values for the
                // command's old/new pair. index must lie within the list, or the assignment
                // throws.
                val newList = state.entity.waitScheduledTime.toMutableList().let { list ->
                    list[index] = time
                    list
                }
                // The command carries both full lists rather than only the changed entry.
                mainWindowState.domain.historyCommandManager.executeCommand(
                    UpdateWaitUntilActionCommand(state.entity, true).apply {
                        waitScheduledTime = Pair(oldList, newList)
                    }
                )
            }
        }
    )
}
