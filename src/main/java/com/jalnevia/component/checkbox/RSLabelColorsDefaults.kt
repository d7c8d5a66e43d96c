/*
 * Builds label colors for the enabled and disabled states, both defaulting to Color.Unspecified,
 * and keeps one instance for each color pair across recompositions.
 */
package com.jalnevia.component.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

object RSLabelColorsDefaults {

    /**
     * Creates [RsLabelColors] from the given enabled [color] and [disabledColor].
     */
    @Composable
    fun colors(
        color: Color = Color.Unspecified,
        disabledColor: Color = Color.Unspecified,
    ): RsLabelColors {
        // Rebuilt only when either color changes.
        return remember(color, disabledColor) {
            DefaultRsLabelColors(color, disabledColor)
        }
    }
}
