/*
 * Turns a checkbox's enabled flag and toggle state into colours. checkmarkColor, boxColor and
 * borderColor each pick a target colour and return a State<Color> that moves to it. Enabled
 * targets animate with a tween whose length depends on the state being reached. Disabled box and
 * border targets are returned without animation through boxStateColor.
 */
package com.jalnevia.component.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Both values are in milliseconds: 50 when reaching On or Indeterminate, and 100 when reaching
 * Off.
 */
private const val BoxInDuration = 50
private const val BoxOutDuration = 100

/**
 * The colours of [RSCheckBoxColorsDefaults]: the box is filled with the box colours and outlined
 * with the "2" colours; checked and indeterminate boxes take the checked colours.
 */
@Immutable
internal class DefaultCheckboxColors(
    private val checkmarkColor: Color,
    private val uncheckedBoxColor: Color,
    private val uncheckedBorderColor: Color,
    private val checkedBoxColor: Color,
    private val checkedBorderColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledUncheckedBorderColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val checkedBorderColor2: Color,
    private val uncheckedBoxColor2: Color,
    private val disabledUncheckedBoxColor2: Color,
    private val disabledCheckedBoxColor2: Color,
) : RSCheckboxColors {
    @Composable
    override fun checkmarkColor(enabled: Boolean, state: ToggleableState): State<Color> {
        // Off keeps the checkmark's hue but sets alpha to 0, so the mark fades out over 100 ms
        // instead of switching. The enabled flag has no effect on the mark.
        val target = if (state == ToggleableState.Off) checkmarkColor.copy(alpha = 0f) else checkmarkColor
        val duration = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration
        return animateColorAsState(target, tween(durationMillis = duration))
    }

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        // Only Off is tested, so Indeterminate uses the checked colours. For example, enabled and
        // On gives checkedBoxColor, reached over 50 ms.
        val target = if (enabled) {
            if (state == ToggleableState.Off) uncheckedBoxColor else checkedBoxColor
        } else {
            if (state == ToggleableState.Off) disabledUncheckedBoxColor else disabledCheckedBoxColor
        }
        return boxStateColor(target, enabled, state)
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            // The border draws from the "2" colours: checkedBorderColor2 for On and Indeterminate,
            // and uncheckedBoxColor2 for Off.
            if (state == ToggleableState.Off) uncheckedBoxColor2 else checkedBorderColor2
        } else {
            if (state == ToggleableState.Off) disabledUncheckedBoxColor2 else disabledCheckedBoxColor2
        }
        return boxStateColor(target, enabled, state)
    }

    // Disabled boxes change at once, enabled ones fade like the check mark.
    @Composable
    private fun boxStateColor(target: Color, enabled: Boolean, state: ToggleableState): State<Color> =
        if (enabled) {
            val duration = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration
            animateColorAsState(target, tween(durationMillis = duration))
        } else {
            rememberUpdatedState(target)
        }
}
