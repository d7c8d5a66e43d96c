package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.LogNormalValueAccessorState

//尺度参数UI
private class LogNormalValueProviderEntityOnGui5(private val state: LogNormalValueAccessorState, private val entity: LogNormalValueProviderEntity) {
    /**
     * Shows the scale parameter; onValueChange is empty, so typing alone does not change
     * state.scale.
     */
    @Composable
    operator fun RowScope.invoke(){

        val scale = state.scale.value

        ZXDoubleInput(
            scale, onValueChange = { },
            placeholder = entity.unit,
            validator = entity.verifier,
            onChanged = remember(state) {
                { left, right ->
                    val cmd = UpdateLogNormalValueProviderCommand(state.ownerState.owner, true, state.index, state.ownerState.getFunc).apply {
                        // Only scale is set on the command, so the other parameters stay as they
                        // are.
                        this.scale = left to right
                    }
                    // Sent through the history command manager so the edit can be undone.
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            }
        )
    }
}
