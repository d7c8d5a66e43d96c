/*
 * Renders one row of a discrete value list as two half-width double inputs, one for each element
 * of the row's pair; only the second input gets the entity's verifier and unit placeholder.
 * Focusing either input stores this row's index in the accessor state's selected-row holder. A
 * committed edit copies state.entity.values twice and replaces the pair at this index in one copy.
 * The old and new lists then go into an UpdateDiscreteValueProviderCommand, which the domain's
 * history command manager executes.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

import com.jalnevia.zxapp.ui.common.ZXDoubleInputWithoutBorder
import com.jalnevia.zxapp.ui.valueSelector.DiscreteValueAccessorState

internal class DiscreteValueRowContent(private val state: DiscreteValueAccessorState,
                                       private val index: Int,
                                       private val entry: Pair<MutableState<Double>, MutableState<Double>>,
                                       private val entity: DiscreteValueProviderEntity) {
    /**
     * The function is a RowScope extension so that Modifier.weight can split the row evenly, and
     * JvmName fixes its JVM method name.
     */
    @Composable
    @JvmName("Content")
    fun RowScope.Content() {
        // onValueChange is empty, so typing changes nothing until onChanged fires; each valid
        // edit becomes one undoable command.
        ZXDoubleInputWithoutBorder(
            value = entry.first.value,
            onValueChange = {},
            modifier = Modifier
                .weight(.5f)
                .onFocusChanged {
                    if (it.isFocused) {
                        state.currentSelectedDiscreteRow.value = index
                    }
                }
            ,
            onChanged = { old, new ->
                val oldValue = state.entity.values.toList()
                val newValue = state.entity.values.toMutableList()
                newValue[index] = new to entity.values[index].second
                UpdateDiscreteValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply { values = oldValue to newValue }
                    .let {
                        // For example, setting the first input of row 1 in [(1,2),(3,4)] to 5
                        // hands the command the old list [(1,2),(3,4)] and the new list
                        // [(1,2),(5,4)].
                        state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                    }
            },
        )
        ZXDoubleInputWithoutBorder(
            value = entry.second.value,
            onValueChange = {},
            modifier = Modifier
                .weight(.5f)
                .onFocusChanged {
                    println("${it.isFocused} ${state.currentSelectedDiscreteRow.value}")
                    if (it.isFocused) {
                        state.currentSelectedDiscreteRow.value = index
                    }
                },
            validator = entity.verifier,
            placeholder = entity.unit,
            onChanged = { old, new ->
                val oldValue = state.entity.values.toList()
                val newValue = state.entity.values.toMutableList()
                newValue[index] = entity.values[index].first to new
                UpdateDiscreteValueProviderCommand(
                    state.ownerState.owner,
                    true,
                    state.index,
                    state.ownerState.getFunc
                ).apply { values = oldValue to newValue }
                    .let {
                        // This follows the first input's flow, but the new number replaces the
                        // pair's second element. The first element is read from the constructor's
                        // entity, while the copied list comes from state.entity.
                        state.mainWindowState.domain.historyCommandManager.executeCommand(it)
                    }
            },
        )
    }
}
