/*
 * Turns a text field's optional label, placeholder and icon slots into decorated ones and lays
 * them out, together with the inner field and unit, through RSInputLayout. The constructor holds
 * what belongs to the field: its slots, colours, error flag, shape, padding and text. invoke takes
 * the values that move as the label and placeholder animate, so the caller builds the object and
 * then calls it with the current progress and colours. A null slot reaches RSInputLayout as null.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.lerp

import com.jalnevia.component.input.state.InputColors

/**
 * Receives the animated label, colour and placeholder values on each call and turns the optional
 * slots into decorated ones; a null slot stays null.
 */
internal class RSCommonDecorationBoxContent(
    private val label: (@Composable () -> Unit)?,
    private val placeholder: (@Composable () -> Unit)?,
    private val transformedText: String,
    private val isError: Boolean,
    private val type: RSInputType,
    private val colors: InputColors,
    private val enabled: Boolean,
    private val interactionSource: InteractionSource,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val inputShape: Modifier,
    private val innerTextField: @Composable () -> Unit,
    private val unit: @Composable () -> Unit,
    private val singleLine: Boolean,
    private val contentPadding: PaddingValues,
    private val shouldOverrideTextStyleColor: Boolean
) {
    /**
     * Must run inside composition. Each call rebuilds the slot lambdas, and the colour states are
     * read in this call's scope, so a change in any of them recomposes the whole decoration.
     */
    @Composable
    operator fun invoke(
        labelProgress: Float,
        labelTextStyleColor: Color,
        labelContentColor: Color,
        placeholderAlphaProgress: Float
    ) {
        // Wrapped only when a label is given. The wrapper passes the caller's label lambda
        // unchanged as the content and only sets its colour and text style around it.
        val decoratedLabel: @Composable (() -> Unit)? = label?.let {
            @Composable {
                // labelProgress runs from 0 to 1: at 0 the label uses subtitle1, at 1 caption, and
                // 0.5 gives a style halfway between them.
                val labelTextStyle = lerp(
                    MaterialTheme.typography.subtitle1, MaterialTheme.typography.caption,
                    labelProgress
                ).let { base ->
                    if (shouldOverrideTextStyleColor) {
                        // With the override on, labelTextStyleColor replaces the colour of the
                        // interpolated style. With it off, the style keeps whatever colour the two
                        // typography styles interpolate to.
                        base.copy(color = labelTextStyleColor)
                    } else {
                        base
                    }
                }
                Decoration(
                    contentColor = labelContentColor,
                    typography = labelTextStyle,
                    content = label
                )
            }
        }

        // Present only while a placeholder exists and the transformed text is empty. The first
        // typed character therefore removes the slot from the layout rather than just hiding it.
        // While the slot is shown, placeholderAlphaProgress fades it, from 0 invisible to 1 fully
        // opaque.
        val decoratedPlaceholder: @Composable ((Modifier) -> Unit)? =
            if (placeholder != null && transformedText.isEmpty()) {
                @Composable { modifier ->
                    Box(modifier.alpha(placeholderAlphaProgress)) {
                        Decoration(
                            contentColor = colors.placeholderColor(enabled).value,
                            typography = MaterialTheme.typography.subtitle1,
                            content = placeholder
                        )
                    }
                }
            } else {
                null
            }

        // remember is keyed on isError and type, so the semantics lambda is rebuilt only when one
        // of them changes. type supplies the message that error reports.
        val semanticsModifier =
            Modifier.semantics(
                properties = remember<SemanticsPropertyReceiver.() -> Unit>(isError, type) {
                    {
                        // No error semantics are set when isError is false, so accessibility
                        // services announce nothing for a valid field.
                        if (isError) {
                            error(type.errorMessage)
                        }
                    }
                }
            )

        // Read once per call from the enabled and error flags. The wrapper below captures this
        // value, so the icon uses the colour as of this call.
        val leadingColor = colors.leadingIconColor(enabled, isError).value

        val decoratedLeading: @Composable (() -> Unit)? = leadingIcon?.let {
            @Composable {
                Decoration(
                    contentColor = leadingColor, content = leadingIcon
                )
            }
        }

        // Same rule as the leading colour, taken from trailingIconColor, so the two icons can be
        // coloured differently for the same state.
        val trailingColor = colors.trailingIconColor(enabled, isError).value

        val decoratedTrailing: @Composable (() -> Unit)? = trailingIcon?.let {
            @Composable {
                Decoration(
                    contentColor = trailingColor, content = trailingIcon
                )
            }
        }

        // labelProgress is passed on as well so the layout positions the label in step with its
        // text style.
        RSInputLayout(
            modifier = semanticsModifier,
            inputShape = inputShape,
            innerTextField = innerTextField,
            placeholder = decoratedPlaceholder,
            label = decoratedLabel,
            leadingIcon = decoratedLeading,
            trailingIcon = decoratedTrailing,
            unit = unit,
            singleLine = singleLine,
            labelProgress = labelProgress,
            contentPadding = contentPadding
        )
    }
}
