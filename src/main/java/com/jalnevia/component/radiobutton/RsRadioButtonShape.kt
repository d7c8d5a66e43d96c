/*
 * Declares the padding, size, center-dot size and stroke width a radio button draws with.
 */
package com.jalnevia.component.radiobutton

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

@Stable
interface RsRadioButtonShape {
    val radioButtonPadding: Dp
    val radioButtonSize: Dp
    val radioButtonDotSize: Dp
    val radioStrokeWidth: Dp
}
