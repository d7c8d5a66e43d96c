/*
 * Maps an input's enabled, error and focus state onto ten fixed colours. Each method wraps its
 * choice in rememberUpdatedState, so a caller keeps one State whose value changes when the flags
 * do. Only the indicatorColor overload without a focused flag collects focus itself, from the
 * interaction source.
 */
package com.jalnevia.component.input.state

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * The colours of [RSInputDefault.inputColors]: disabled inputs take the disabled colours, inputs
 * in error the error colours, focused ones the focused border.
 */
@Immutable
internal class DefaultInputColors(
    private val textColor: Color,
    private val unitColor: Color,
    private val placeholderColor: Color,
    private val containerColor: Color,
    private val disabledContainerColor: Color,
    private val errorContainerColor: Color,
    private val borderColor: Color,
    private val focusedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val errorBorderColor: Color,
) : InputColors {
    /**
     * Only enabled matters here: neither error nor focus changes the unit colour.
     */
    @Composable
    override fun unitColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        rememberUpdatedState(if (enabled) unitColor else placeholderColor)

    @Composable
    override fun indicatorColor(enabled: Boolean, isError: Boolean, focused: Boolean, interactionSource: InteractionSource): State<Color> =
        rememberUpdatedState(
            when {
                // The checks run in order (disabled, then error, then focus), so an enabled,
                // focused field in error gets errorBorderColor.
                !enabled -> disabledBorderColor
                isError -> errorBorderColor
                focused -> focusedBorderColor
                else -> borderColor
            }
        )

    @Composable
    override fun indicatorColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> {
        // collectIsFocusedAsState follows focus interactions, so a focus change recomposes this
        // caller and moves the colour to or from focusedBorderColor.
        val focused by interactionSource.collectIsFocusedAsState()
        return indicatorColor(enabled, isError, focused, interactionSource)
    }

    @Composable
    override fun backgroundColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // Disabled beats error, so a disabled field in error shows disabledContainerColor.
                !enabled -> disabledContainerColor
                isError -> errorContainerColor
                else -> containerColor
            }
        )

    /**
     * Disabled text reuses the placeholder colour; error does not change the text colour.
     */
    @Composable
    override fun textColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) textColor else placeholderColor)

    @Composable
    override fun placeholderColor(enabled: Boolean): State<Color> = rememberUpdatedState(placeholderColor)

    /**
     * The label follows the trailing icon's rules, so focus does not change its colour.
     */
    @Composable
    override fun labelColor(enabled: Boolean, isError: Boolean, interactionSource: InteractionSource): State<Color> =
        trailingIconColor(enabled, isError)

    @Composable
    override fun leadingIconColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) unitColor else placeholderColor)

    @Composable
    override fun trailingIconColor(enabled: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                // In error, the trailing icon takes the error border colour; otherwise it takes
                // the unit colour.
                !enabled -> placeholderColor
                isError -> errorBorderColor
                else -> unitColor
            }
        )

    /**
     * The cursor shows the focused border colour unless the field is in error. There is no
     * disabled case.
     */
    @Composable
    override fun cursorColor(isError: Boolean): State<Color> =
        rememberUpdatedState(if (isError) errorBorderColor else focusedBorderColor)
}
