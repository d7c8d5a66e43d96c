/*
 * Shows the stair's width in centimetres, accepts only positive entries, and turns each committed
 * edit into an UpdateStairCommand with the old and new width in metres, run by the domain's
 * history command manager.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.stair.UpdateStairCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class WidthInput(
    private val state: StairEntityState,
) {

    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {

        // Stored in metres, shown in centimetres
        ZXFloatInput(
            value = state.width.value.toFloat() * 100,
            onValueChange = remember { { } },
            suffix = "cm",
            validator = remember { { it > 0 } },
            onChanged = remember(state) {
                { oldValue, newValue ->
                    val cmd = UpdateStairCommand(state.stairEntity)
                    // Dividing by 100 stores a 120 cm entry as 1.2 m.
                    cmd.width = Pair(oldValue / 100, newValue / 100)
                    // A fresh command is built for each committed edit, bound to the stair entity
                    // held in state.
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            },
        )
    }
}
