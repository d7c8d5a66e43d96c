/*
 * Holds a label's normal and disabled colours as fixed values for RsLabelColors.
 */
package com.jalnevia.component.checkbox

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal class DefaultRsLabelColors(
    override val normalColor: Color,
    override val disableColor: Color,
) : RsLabelColors
