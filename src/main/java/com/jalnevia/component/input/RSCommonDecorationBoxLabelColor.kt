/*
 * Computes a label color for a given input phase by passing the stored enabled flag and
 * interaction source to InputColors.labelColor, with the error flag forced to false in the
 * UnfocusedEmpty phase and taken from isError in every other phase.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalnevia.component.input.state.InputColors

/**
 * 根据输入阶段计算标签颜色；未聚焦且为空时不显示错误颜色
 */
internal class RSCommonDecorationBoxLabelColor(
    private val colors: InputColors,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: InteractionSource,
) {
    @Composable
    operator fun invoke(phase: InputPhase): Color {
        return colors.labelColor(
            enabled,
            when (phase) {
                InputPhase.UnfocusedEmpty -> false
                else -> isError
            },
            interactionSource
        ).value
    }
}
