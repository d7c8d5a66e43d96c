/*
 * Draws the frame of an input field with a unit suffix: a full-size row painted in the style's
 * shape, holding the caller's content in a stretching box with the unit label after it. The
 * background, border and unit colors come from InputColors for the current enabled state, error
 * flag and interaction source. Reading error.value during composition means the frame recomposes
 * whenever the error flag changes.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.state.InputColors
import com.jalnevia.component.input.state.InputStyle
import com.jalnevia.component.label.RSLabel
import androidx.compose.ui.text.TextStyle

@Composable
internal fun RSBaseInputUnitContent(
    inputStyle: InputStyle,
    colors: InputColors,
    enabled: Boolean,
    readOnly: Boolean,
    error: MutableState<Boolean>,
    interactionSource: MutableInteractionSource,
    unit: String,
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {

    // The two branches differ only in the 1 dp border tinted by indicatorColor, drawn with the
    // same shape as the background so the outline follows its corners.
    val modifier = if (inputStyle.useBorder().value) {
        Modifier.fillMaxWidth()
            .fillMaxHeight()
            .background(
                colors
                    .backgroundColor(enabled = enabled, isError = error.value).value,
                shape = inputStyle.shape().value
            )
            .border(
                1.dp,
                colors.indicatorColor(
                    enabled = enabled,
                    isError = error.value,
                    interactionSource = interactionSource
                ).value,
                inputStyle.shape().value
            )
    } else {
        Modifier.fillMaxWidth()
            .fillMaxHeight()
            .background(
                colors
                    .backgroundColor(enabled = enabled, isError = error.value).value,
                shape = inputStyle.shape().value
            )
    }
    // The padding comes after the background and border, so it insets the contents but not the
    // painted frame.
    Row(
        modifier = modifier
            .padding(start = inputStyle.start().value, end = inputStyle.end().value),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the box all the width the label does not need, so the unit stays
        // against the end padding.
        Box(
            modifier = Modifier.fillMaxHeight().weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            content.invoke()
        }
        RSLabel(
            unit, color = colors.unitColor(
                enabled = enabled,
                isError = error.value,
                interactionSource = interactionSource
            ).value, style = textStyle
        )
    }
}
