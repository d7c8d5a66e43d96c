/*
 * Float field for the custom minimum diameter, enabled only while custom shape is on; confirmed
 * edits go to the history command manager as an update command with before and after values.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CustomMinimumDiameterInput(private val state: PeopleEntityState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val value = state.customMinimumDiameter.value.toFloat()
        val enabled = state.useCustomShape.value
        val onValueChanging = remember {
            { _: Float -> }
        }
        // Accepts only positive input, e.g. 0.5 passes while 0 and -2 fail.
        val onValueChanged = remember {
            { it: Float ->
                it > 0f
            }
        }
        // Keyed on state so a new state object gets a fresh callback writing to its own entity.
        val onConfirm = remember(state) {
            { before: Float, after: Float ->
                val cmd = UpdatePeopleCommand(state.peopleEntity)
                cmd.customMinimumDiameter = Pair(before, after)
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            }
        }
        ZXFloatInput(
            value,
            onValueChanging,
            validator = onValueChanged,
            onChanged = onConfirm,
            enabled = enabled
        )
    }
}
