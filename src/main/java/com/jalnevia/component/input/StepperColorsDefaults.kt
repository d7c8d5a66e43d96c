/*
 * Creates a remembered StepperColors that is rebuilt only when one of its three colors changes.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

object StepperColorsDefaults {
    @Composable
    fun colors(
        normalColor: Color = Color.Unspecified,
        readOnlyColor: Color = Color.Unspecified,
        disableColor: Color = Color.Unspecified,
    ): StepperColors = remember(normalColor, readOnlyColor, disableColor) {
        DefaultStepperColors(
            normalColor,
            readOnlyColor,
            disableColor,
        )
    }
}
