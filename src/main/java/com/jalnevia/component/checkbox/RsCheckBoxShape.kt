package com.jalnevia.component.checkbox

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * Defines the sizes of the [RSCheckBox].
 */
@Stable
interface RsCheckBoxShape {
    /**
     * 默认内部padding值
     */
    val checkboxDefaultPadding: Dp

    /**
     * CheckBox宽高
     */
    val checkboxSize: Dp

    /**
     * 边框宽度
     */
    val checkboxStrokeWidth: Dp

    /**
     * Corner radius of the box.
     */
    val checkboxRadiusSize: Dp
}
