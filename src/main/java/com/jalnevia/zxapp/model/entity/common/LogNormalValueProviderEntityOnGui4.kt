package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.LogNormalValueAccessorState

//位置UI
private class LogNormalValueProviderEntityOnGui4(private val state: LogNormalValueAccessorState, private val entity: LogNormalValueProviderEntity) {
    /**
     * Shows the location parameter; the field mirrors state.location and is changed only by the
     * command built in onRangeChange.
     */
    @Composable
    operator fun RowScope.invoke(){

        val location = state.location.value

        ZXDoubleInput(
            location, onValueChange = { },
            placeholder = entity.unit,
            validator = entity.verifier,
            onChanged = remember(state) {
                { left, right ->
                    val cmd = UpdateLogNormalValueProviderCommand(state.ownerState.owner, true, state.index, state.ownerState.getFunc).apply {
                        // Only location is set on the command, so the other parameters stay as
                        // they are.
                        this.location = left to right
                    }
                    // Sent through the history command manager so the edit can be undone.
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            }
        )
    }
}
