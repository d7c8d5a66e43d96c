package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.NormalValueAccessorState

/**
 * Renders the max input of a normal-distribution value provider, bound to the shared accessor
 * state.
 */
class NormalValueProviderEntityOnGui3(
    private val state: NormalValueAccessorState,
    private val entity: NormalValueProviderEntity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Field for the max value; each keystroke updates the state and the entity, and only
        // onApply records an undoable history command.
        ZXDoubleInput(
            value = state.max.value.toDouble(),
            onValueChange = {
                state.max.value = it
                entity.notifyInitiative {
                    // Pushes the edited max into the entity through notifyInitiative so other
                    // observers of the entity see the change.
                    max = it
                }
            },
            placeholder = entity.unit,
            validator = {
                // The new max must stay consistent with min and mean; otherwise show the tip
                val checkMean=state.checkMean(
                    state.min.value.toDouble(),it,state.mean.value.toDouble()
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
                    // Records the old and new max so the history manager can undo the edit back to
                    // the old value.
                    max=Pair(old, new)
                }
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)


            }
        )
    }
}
