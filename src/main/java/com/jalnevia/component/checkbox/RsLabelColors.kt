package com.jalnevia.component.checkbox

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a label in different states.
 */
@Stable
interface RsLabelColors{
    /**
     * 正常颜色
     */
    val normalColor:Color
    /**
     * 变灰颜色
     */
    val disableColor:Color
}
