/*
 * Another float field for the custom reduction factor with the same behavior as
 * CustomReductionFactorInput: disabled unless custom shape is on, positive values only, and
 * confirmed edits recorded as an update command via the history command manager.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * CustomReductionFactorInput 的备用实现
 */
class CustomReductionFactorInputAlt(private val state: PeopleEntityState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val value = state.customReductionFactor.value.toFloat()
        val enabled = state.useCustomShape.value
        val onValueChanging = remember {
            { _: Float -> }
        }
        val onValueChanged = remember {
            { it: Float ->
                it > 0f
            }
        }
        // Each confirm builds a fresh command from the current peopleEntity, read when the
        // callback runs rather than when it was remembered.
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
