/*
 * Stable contract for the three stepper colors: normal, read-only and disabled.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
interface StepperColors {
    /**
     * 常规颜色
     */
    val normalColor: Color

    /**
     * 只读颜色
     */
    val readOnlyColor: Color

    /**
     * 禁用颜色
     */
    val disableColor: Color
}
