/*
 * Draws one editable row of a rate-limiting table. A numeric field holds the first value of the
 * row's pair, and a text field holds the second. Focusing either field marks this row as the
 * selected one. Each edit builds the before and after copies of the entity's values list with this
 * row's pair replaced. It then runs an UpdateRateLimitingEntityCommand with both lists through the
 * history command manager and does not write the list directly.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged

import com.jalnevia.zxapp.ui.common.ZXDoubleInputWithoutBorder
import com.jalnevia.zxapp.ui.common.ZXTextInputWithoutBorder
import com.jalnevia.zxapp.ui.valueSelector.RateLimitingAccessorState

/**
 * entry holds the displayed states for one pair, and index is that pair's position in the entity's
 * values list.
 */
class RateLimitingRowContent(
    val state: RateLimitingAccessorState,
    val index: Int,
    val entry: Pair<MutableState<Double>, MutableState<Double>>,
    val entity: RateLimitingEntity,
    val disableStr: String
) {
    @Composable
    fun RowScope.Content() {
        val modifier1 = Modifier.weight(0.5f)
        // The handler is remembered per state and index, so it is rebuilt only when the row moves
        // or the accessor state changes.
        val onFocusChangedHandler1 = remember(state, index) {
            handler@ { focusState: FocusState ->
                if (focusState.isFocused) {
                    state.currentSelectedDiscreteRow.value = index
                }
            }
        }
        ZXDoubleInputWithoutBorder(
            entry.first.value,
            {},
            remember(state, index, entity) {
                { oldVal, newVal ->
                    val oldInitVal = state.entity.values.toList()
                    // oldInitVal is a snapshot taken before the edit, and newInitVal is a separate
                    // copy that gets changed, so the command receives both versions.
                    val newInitVal = state.entity.values.toMutableList()
                    // Only the first value changes, and the second is reread from entity.values.
                    // The index must lie within the list, or this throws
                    // IndexOutOfBoundsException.
                    newInitVal[index] = Pair(newVal, entity.values[index].second)

                    state.mainWindowState.domain.historyCommandManager.executeCommand(
                        UpdateRateLimitingEntityCommand(
                            state.ownerState.owner,
                            true,
                            state.index,
                            state.ownerState.getFunc
                        ).apply {
                            // The pair is (before, after), and each holds the whole list, not just
                            // this row.
                            this.values = Pair(oldInitVal, newInitVal)
                        }
                    )
                }
            },
            modifier = modifier1.onFocusChanged(onFocusChangedHandler1),
            validator = entity.verifier,
        )

        val modifier2 = Modifier.weight(0.5f)
        // This does the same as the first handler, so focusing either column selects the row.
        val onFocusChangedHandler2 = remember(state, index) {
            handler@ { focusState: FocusState ->
                println("${focusState.isFocused} ${state.currentSelectedDiscreteRow.value}")
                if (focusState.isFocused) {
                    state.currentSelectedDiscreteRow.value = index
                }
            }
        }
        // A second value of -1.0 marks the limit as disabled and is shown as disableStr
        ZXTextInputWithoutBorder(
            if(entry.second.value == -1.0) disableStr else entry.second.value.toString(),
            {},
            entity.unit,
            modifier2.onFocusChanged(onFocusChangedHandler2),
            remember(disableStr) {
                { it.toDoubleOrNull() != null && it.toDouble() >= 0.0 || it == disableStr }
            },
            remember(disableStr, state, index, entity) {
                { oldVal, newVal ->
                    val newTime = if(newVal == disableStr) -1.0 else newVal.toDouble()

                    val oldInitVal = state.entity.values.toList()
                    val newInitVal = state.entity.values.toMutableList()
                    // The row's first value is kept and newTime is stored. For example, typing
                    // disableStr stores (first, -1.0), which the field then shows as disableStr
                    // again.
                    newInitVal[index] = Pair(entity.values[index].first, newTime)

                    // This is the same command as the first field uses, so edits to either column
                    // go through one history path.
                    state.mainWindowState.domain.historyCommandManager.executeCommand(
                        UpdateRateLimitingEntityCommand(
                            state.ownerState.owner,
                            true,
                            state.index,
                            state.ownerState.getFunc
                        ).apply {
                            this.values = Pair(oldInitVal, newInitVal)
                        }
                    )
                }
            },
        )
    }
}
