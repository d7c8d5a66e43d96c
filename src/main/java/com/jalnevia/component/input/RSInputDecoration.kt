/*
 * Wraps a text field's decoration settings in an object that can be called as a composable with
 * the inner text field, so the whole decoration travels as one value. Calling it forwards every
 * stored setting, plus the inner field, to RSInputDefault.RSInputDecorationBox.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import com.jalnevia.component.input.state.InputColors
import com.jalnevia.component.input.state.RSInputDefault

/**
 * Holds the field's settings so the decoration can be passed as one composable lambda taking the
 * inner text field. It draws nothing itself: every value goes to
 * RSInputDefault.RSInputDecorationBox unchanged.
 */
internal class RSInputDecoration(
    private val value: String,
    private val inputShape: Modifier,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: @Composable (() -> Unit)?,
    private val placeholder: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val unit: @Composable (() -> Unit)?,
    private val colors: InputColors
) {
    /**
     * The inner text field arrives from the caller at composition time. Only this parameter
     * changes per call. All other arguments are fixed when the object is built.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // contentPadding is not passed, so the box always uses its default of 4.dp horizontal
        // padding and no vertical padding. value is used there only to decide emptiness and the
        // label phase; the visible text comes from innerTextField. Settings are captured at
        // construction, so changed settings need a new object.
        RSInputDefault.RSInputDecorationBox(
            value = value,
            inputShape = inputShape,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            unit = unit,
            colors = colors,
            innerTextField = innerTextField
        )
    }
}
