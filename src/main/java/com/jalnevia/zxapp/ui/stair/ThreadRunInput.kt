/*
 * Shows the stair's thread run in centimetres and turns each committed edit into an
 * UpdateStairCommand holding the old and new run in metres, executed by the domain's history
 * command manager.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.stair.UpdateStairCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class ThreadRunInput(
    private val state: StairEntityState,
) {

    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {

        // Stored in metres, shown in centimetres
        ZXFloatInput(
            value = state.threadRun.value.toFloat() * 100,
            onValueChange = { },
            suffix = "cm",
            onChanged = remember(state) {
                { oldValue, newValue ->
                    val cmd = UpdateStairCommand(state.stairEntity)

                    // The pair keeps the prior value beside the new one; 28 cm entered becomes
                    // 0.28 m.
                    cmd.threadRun = Pair(oldValue / 100, newValue / 100)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            },
        )
    }
}
