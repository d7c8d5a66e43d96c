package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.NormalValueAccessorState

/**
 * Renders the standard deviation input of a normal-distribution value provider.
 */
class NormalValueProviderEntityOnGui5(
    private val state: NormalValueAccessorState,
    private val entity: NormalValueProviderEntity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Field for the standard deviation; unlike max and mean it passes no verifier, so no min
        // or max check or tip applies.
        ZXDoubleInput(
            value = state.stdDev.value.toDouble(),
            onValueChange = {
                state.stdDev.value = it
                entity.notifyInitiative {
                    stdDev = it
                }
            },
            placeholder = entity.unit,
            onChanged = { old, new ->
                val command = UpdateNormalValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply {
                    // Records the old and new stdDev so the history manager can undo the edit.
                    stdDev=Pair(old, new)
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)


            }
        )
    }
}
