/*
 * Float field for the custom reduction factor, editable only when custom shape is enabled; a
 * confirmed edit is wrapped in an update command holding the before and after values and executed
 * via the history command manager.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CustomReductionFactorInput(private val state: PeopleEntityState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val value = state.customReductionFactor.value.toFloat()
        val enabled = state.useCustomShape.value
        val onValueChanging = remember {
            { _: Float -> }
        }
        // Positive values only: 1.2 is accepted, 0 and -0.3 are rejected.
        val onValueChanged = remember {
            { it: Float ->
                it > 0f
            }
        }
        // Remembered per state object, so a different state yields a new confirm callback.
        val onConfirm = remember(state) {
            { before: Float, after: Float ->
                val cmd = UpdatePeopleCommand(state.peopleEntity)
                cmd.customReductionFactor = Pair(before, after)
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
