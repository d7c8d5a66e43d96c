package com.jalnevia.component.checkbox

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Factory defaults for checkbox colors, mirroring Material's checkbox defaults with an added
 * second set of box colors.
 */
object RSCheckBoxColorsDefaults {

    /**
     * Creates a [RSCheckboxColors] from the provided colors.
     *
     * @param checkedColor the color that will be used for the checkbox when it is checked.
     * @param uncheckedColor the color that will be used for the border of the checkbox
     * when it is unchecked
     * @param checkmarkColor the color that will be used for the checkmark when it is checked
     * @param disabledUncheckedColor the color that will be used to indicate the checkbox is
     * disabled when it is unchecked
     * @param disabledCheckedColor the color that will be used to indicate the checkbox is
     * disabled when it is checked
     */
    @Composable
    fun colors(
        checkedColor: Color = MaterialTheme.colors.secondary,
        uncheckedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
        checkmarkColor: Color = MaterialTheme.colors.surface,
        disabledUncheckedColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
        disabledCheckedColor: Color = checkedColor.copy(alpha = ContentAlpha.disabled)
    ): RSCheckboxColors {
        // Keyed on every input color, so the same instance is returned across recompositions until
        // any color changes, which keeps the result stable.
        return remember(
            checkedColor,
            uncheckedColor,
            checkmarkColor,
            disabledUncheckedColor,
            disabledCheckedColor
        ) {
            // The unchecked box takes checkmarkColor here, not uncheckedColor, and every primary
            // border is the same color at alpha 0, so these borders draw nothing; the visible
            // outline and fills come from the "2" colors.
            DefaultCheckboxColors(
                checkmarkColor = checkmarkColor,
                uncheckedBoxColor = checkmarkColor,
                uncheckedBorderColor = checkmarkColor.copy(alpha = 0f),
                checkedBoxColor = checkedColor,
                checkedBorderColor = checkedColor.copy(alpha = 0f),
                disabledUncheckedBoxColor = disabledUncheckedColor,
                disabledUncheckedBorderColor = disabledUncheckedColor.copy(alpha = 0f),
                disabledCheckedBoxColor = disabledCheckedColor,
                checkedBorderColor2 = checkedColor,
                uncheckedBoxColor2 = uncheckedColor,
                disabledUncheckedBoxColor2 = disabledUncheckedColor,
                disabledCheckedBoxColor2 = disabledCheckedColor
            )
        }
    }

    /**
     * Creates a [RSCheckboxColors] from the provided colors.
     *
     * @param checkedColor the color that will be used for the checkbox when it is checked.
     * @param checkedBoxColor the color that will be used for the checkbox when it is checked.
     * @param uncheckedColor the color that will be used for the border of the checkbox
     * when it is unchecked
     * @param checkmarkColor the color that will be used for the checkmark when it is checked
     * @param uncheckedBoxColor the color that will be used for the box when it is unchecked
     * @param disabledUncheckedColor the color that will be used to indicate the checkbox is
     * disabled when it is unchecked
     * @param disabledCheckedBoxColor the color that will be used to indicate the checkbox is
     * disabled when it is checked
     */
    @Composable
    fun colors(
        checkedColor: Color = MaterialTheme.colors.secondary,
        checkedBoxColor: Color = MaterialTheme.colors.secondary,
        uncheckedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
        checkmarkColor: Color = MaterialTheme.colors.surface,
        uncheckedBoxColor: Color = MaterialTheme.colors.surface,
        disabledUncheckedColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
        disabledCheckedBoxColor: Color = checkedBoxColor.copy(alpha = ContentAlpha.disabled)
    ): RSCheckboxColors {
        // Keyed on all seven inputs; dropping one would keep returning colors built from its stale
        // value.
        return remember(
            checkedColor,
            checkedBoxColor,
            uncheckedColor,
            checkmarkColor,
            uncheckedBoxColor,
            disabledUncheckedColor,
            disabledCheckedBoxColor
        ) {
            // Unlike the first overload, the unchecked box uses uncheckedBoxColor and the checked
            // box uses checkedBoxColor, while checkedColor only feeds checkedBorderColor2. The
            // unchecked border is still derived from checkmarkColor at alpha 0.
            DefaultCheckboxColors(
                checkmarkColor = checkmarkColor,
                uncheckedBoxColor = uncheckedBoxColor,
                uncheckedBorderColor = checkmarkColor.copy(alpha = 0f),
                checkedBoxColor = checkedBoxColor,
                checkedBorderColor = checkedBoxColor.copy(alpha = 0f),
                disabledUncheckedBoxColor = disabledUncheckedColor,
                disabledUncheckedBorderColor = disabledUncheckedColor.copy(alpha = 0f),
                disabledCheckedBoxColor = disabledCheckedBoxColor,
                checkedBorderColor2 = checkedColor,
                uncheckedBoxColor2 = uncheckedColor,
                disabledUncheckedBoxColor2 = disabledUncheckedColor,
                disabledCheckedBoxColor2 = disabledCheckedBoxColor
            )
        }
    }
}
