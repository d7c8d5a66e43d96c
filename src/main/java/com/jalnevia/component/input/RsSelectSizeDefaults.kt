/*
 * Builds an RsSelectSize from default or caller-given values and remembers it, so recompositions
 * reuse the same instance until any of the four arguments changes.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object RsSelectSizeDefaults {
    @Composable
    fun size(
        textWidth: Int = 140,
        textHeight: Int = 120,
        singleTextHeight: Int = 22,
        roundedCornerShape: Float = 2f,
    ): RsSelectSize = remember(textWidth, textHeight, singleTextHeight, roundedCornerShape) {
        DefaultRsSelectSize(textWidth, textHeight, singleTextHeight, roundedCornerShape)
    }
}
