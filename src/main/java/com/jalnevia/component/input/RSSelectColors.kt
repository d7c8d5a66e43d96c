/*
 * Declares the select box colors, each returned as Compose State from a composable and chosen by
 * the enabled flag, with the border also depending on focus.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * @description 选择框的颜色
 */
@Stable
interface RSSelectColors {
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color>

    @Composable
    fun contentColor(enabled: Boolean): State<Color>

    /**
     * The border depends on both enabled and focused.
     */
    @Composable
    fun borderColor(enabled: Boolean, focused: Boolean): State<Color>
}
