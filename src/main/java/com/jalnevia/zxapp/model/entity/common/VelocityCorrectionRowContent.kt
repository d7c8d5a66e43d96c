/*
 * Renders one row of a two-column velocity correction table as two borderless numeric inputs, one
 * for each half of the pair at index. Typing changes nothing. A committed value builds a full
 * replacement list and runs an UpdateVelocityCorrectionCommand through the history manager.
 * Focusing either input marks this row as the selected row in the accessor state.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

import com.jalnevia.zxapp.ui.common.ZXDoubleInputWithoutBorder
import com.jalnevia.zxapp.ui.valueSelector.VelocityCorrectionAccessorState

internal class VelocityCorrectionRowContent(
    val state: VelocityCorrectionAccessorState,
    val index: Int,
    val entry: Pair<MutableState<Double>, MutableState<Double>>,
    val entity: VelocityCorrectionEntity
) {
    @Composable
    operator fun RowScope.invoke() {
        // Callbacks are remembered per state, index and entity, so the same lambda is reused
        // across recompositions until one of these keys changes.
        ZXDoubleInputWithoutBorder(
            entry.first.value,
            validator = entity.verifier,
            onValueChange = { },
            // Committed edits go through the history manager so they can be undone
            onChanged = remember(state, index, entity) {
                { _, new ->
                    val old = state.entity.values.toList()
                    // A separate mutable copy is edited so the snapshot in old stays unchanged.
                    // For example, editing the first column of row 2 in [(1,2),(3,4),(5,6)] gives
                    // [(1,2),(3,4),(new,6)].
                    val list = state.entity.values.toMutableList()
                    // Only the first value is replaced. The second is read from entity, the entity
                    // this row was built for.
                    list[index] = Pair(new, entity.values[index].second)
                    val cmd = UpdateVelocityCorrectionCommand(
                        state.ownerState.owner,
                        true,
                        state.index,
                        state.ownerState.getFunc
                    )
                    // The command gets both whole lists, before and after, not just the changed
                    // cell.
                    cmd.values = Pair(old, list)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)

                }
            },
            modifier = Modifier.weight(0.5f).onFocusChanged(remember(state, index) {
                {
                    if (it.isFocused) {
                        // Both inputs of a row write the same index, so focus on either column
                        // selects the row.
                        state.currentSelectedDiscreteRow.value = index
                    }
                }
            })
        )
        ZXDoubleInputWithoutBorder(
            entry.second.value,
            validator = entity.verifier,
            onValueChange = { },
            onChanged = remember(state, index, entity) {
                { _, new ->
                    val old = state.entity.values.toList()
                    val list = state.entity.values.toMutableList()
                    // This mirrors the first input: it keeps the first value from entity and
                    // replaces only the second.
                    list[index] = Pair(entity.values[index].first, new)
                    val cmd = UpdateVelocityCorrectionCommand(
                        state.ownerState.owner,
                        true,
                        state.index,
                        state.ownerState.getFunc
                    )
                    cmd.values = Pair(old, list)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
                }
            },
            placeholder = entity.unit,
            modifier = Modifier.weight(0.5f).onFocusChanged(remember(state, index) {
                {
                    println("${it.isFocused} ${state.currentSelectedDiscreteRow.value}")
                    if (it.isFocused) {
                        state.currentSelectedDiscreteRow.value = index
                    }
                }
            })
        )
    }
}
