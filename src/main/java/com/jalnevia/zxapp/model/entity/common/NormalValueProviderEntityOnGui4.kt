package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.NormalValueAccessorState

/**
 * Renders the mean input of a normal-distribution value provider, bound to the shared accessor
 * state.
 */
class NormalValueProviderEntityOnGui4(
    private val state: NormalValueAccessorState,
    private val entity: NormalValueProviderEntity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Field for the mean; it is validated against the current min and max before the entity's
        // own verifier runs.
        ZXDoubleInput(
            value = state.mean.value.toDouble(),
            onValueChange = {
                state.mean.value = it
                entity.notifyInitiative {
                    // Pushes the edited mean into the entity through notifyInitiative so observers
                    // of the entity see the change.
                    mean = it
                }
            },
            placeholder = entity.unit,
            validator = {
                // The new mean must lie consistently between min and max; otherwise show the tip
                val checkMean=state.checkMean(
                    state.min.value.toDouble(),state.max.value.toDouble(),it
                )
                state.showTip.value=!checkMean
                checkMean && entity.verifier(it)
            },
            onChanged = { old, new ->
                val command = UpdateNormalValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply {
                    // Records the old and new mean so the history manager can undo the edit.
                    mean=Pair(old, new)
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)


            }
        )
    }
}
