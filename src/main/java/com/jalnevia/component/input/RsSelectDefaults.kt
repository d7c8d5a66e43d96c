/*
 * Provides a plain holder for select sizes and the default select colours. The colours map the
 * enabled and focused flags onto fixed colours and return them as State.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * A plain value holder: the sizes are whatever the caller passes, with no checks.
 */
@Immutable
internal class DefaultRsSelectSize(
    override val textWidth: Int,
    override val textHeight: Int,
    override val singleTextHeight: Int,
    override val roundedCornerShape: Float,
) : RsSelectSize

/**
 * The colours of [RSSelectDefault.selectColors]: disabled selects show the disabled content colour
 * and border, focused ones the focused border.
 */
@Immutable
internal class DefaultSelectColors(
    private val background: Color,
    private val contentColor: Color,
    private val selectedBackground: Color,
    private val disabledContentColor: Color,
    private val placeholderColor: Color,
    private val disabledBorderColor: Color,
    private val focusedBorderColor: Color,
) : RSSelectColors {
    /**
     * The background is the same whether or not the select is enabled.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(background)

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) contentColor else disabledContentColor)

    @Composable
    override fun borderColor(enabled: Boolean, focused: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // Disabled wins over focus. An enabled select without focus takes the placeholder
                // colour for its border.
                !enabled -> disabledBorderColor
                focused -> focusedBorderColor
                else -> placeholderColor
            }
        )
}
