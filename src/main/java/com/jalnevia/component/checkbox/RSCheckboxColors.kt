package com.jalnevia.component.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Stable, so implementations must report changes through the returned State objects rather than by
 * mutating themselves unobserved.
 */
@Stable
interface RSCheckboxColors {
    /**
     * Represents the color used for the checkmark inside the checkbox, depending on [state]
     * and whether the checkbox is enabled or not.
     *
     * @param enabled Whether the checkbox is enabled or not
     * @param state The [ToggleableState] of this checkbox. Use to determine the style of the checkbox.
     */
    @Composable
    fun checkmarkColor(enabled: Boolean, state: ToggleableState): State<Color>

    /**
     * Represents the color used for the background of the checkbox, depending on [state]
     * and whether the checkbox is enabled or not.
     *
     * @param enabled Whether the checkbox is enabled or not
     * @param state The [ToggleableState] of this checkbox. Use to determine the style of the checkbox.
     */
    @Composable
    fun boxColor(enabled: Boolean, state: ToggleableState): State<Color>

    /**
     * Border color for the given enabled flag and state; returned as State so a change can animate
     * without a new colors object.
     */
    @Composable
    fun borderColor(enabled: Boolean, state: ToggleableState): State<Color>
}
