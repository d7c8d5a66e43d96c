package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.valueSelector.LogNormalValueAccessorState

//最大值UI
private class LogNormalValueProviderEntityOnGui3(private val state: LogNormalValueAccessorState, private val entity: LogNormalValueProviderEntity) {
    /**
     * Edits here never write the value directly; onValueChange is empty, so a change only lands
     * through onRangeChange as an undoable history command.
     */
    @Composable
    operator fun RowScope.invoke(){
        val max = state.max.value

        ZXDoubleInput(
            max, onValueChange = { },
            placeholder = entity.unit,
            // 最大值必须大于最小值
            validator = { i -> i > entity.min },
            onChanged = remember(state){{
                // Remembered per state, so the callback is rebuilt only when the accessor state
                // changes, not on each recomposition.
                left, right ->
                val cmd = UpdateLogNormalValueProviderCommand(state.ownerState.owner, true, state.index, state.ownerState.getFunc).apply {
                    this.max = left to right
                }
                // Running it through the history command manager makes the max change undoable
                // like other edits.
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            }}
        )
    }
}
