/*
 * Supplies the public defaults for the library's inputs. inputColors and inputStyle remember a
 * colour or style object keyed on every argument, so the same instance survives recomposition
 * until an argument changes. RSInputDecorationBox turns the field's value and focus into an
 * InputPhase and animates a label progress and a placeholder alpha from it. It then picks the
 * label colour for that phase and passes everything to RSCommonDecorationBoxContent.
 */
package com.jalnevia.component.input.state

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.InputPhase
import com.jalnevia.component.input.RSCommonDecorationBoxContent
import com.jalnevia.component.input.RSCommonDecorationBoxLabelColor
import com.jalnevia.component.input.RSInputType

/**
 * Defaults of the library's inputs: their colours, their style and the decoration of [RSInput].
 */
object RSInputDefault {

    /**
     * The colours of an input.
     * @param first text colour
     * @param second colour of the unit and the label
     * @param third colour of the placeholder
     * @param activeColor border colour while focused (the focused border colour when unset)
     * @param inactiveColor border colour while not focused (the border colour when unset)
     */
    @Composable
    fun inputColors(
        first: Color = Color(0xFF676767),
        second: Color = Color(0xFF888888),
        third: Color = Color(0xFFCCCCCC),
        containerColor: Color = Color.White,
        disabledContainerColor: Color = Color(0xFFF4F4F5),
        errorContainerColor: Color = Color.White,
        borderColor: Color = Color(0xFFE2E2E2),
        focusedBorderColor: Color = Color(0xFF3662EC),
        disabledBorderColor: Color = Color(0xFFF4F4F5),
        errorBorderColor: Color = Color(0xFFE45151),
        activeColor: Color = Color.Unspecified,
        inactiveColor: Color = Color.Unspecified,
    ): InputColors = remember(
        first, second, third, containerColor, disabledContainerColor, errorContainerColor,
        borderColor, focusedBorderColor, disabledBorderColor, errorBorderColor, activeColor, inactiveColor
    ) {
        // Example: activeColor = Color.Red makes the focused border red whatever
        // focusedBorderColor is; left Unspecified, focusedBorderColor is used instead.
        // inactiveColor overrides borderColor the same way. first, second and third become the
        // text, unit and placeholder colours.
        DefaultInputColors(
            textColor = first,
            unitColor = second,
            placeholderColor = third,
            containerColor = containerColor,
            disabledContainerColor = disabledContainerColor,
            errorContainerColor = errorContainerColor,
            borderColor = if (inactiveColor.isUnspecifiedColor()) borderColor else inactiveColor,
            focusedBorderColor = if (activeColor.isUnspecifiedColor()) focusedBorderColor else activeColor,
            disabledBorderColor = disabledBorderColor,
            errorBorderColor = errorBorderColor,
        )
    }

    /**
     * The style of an input: a border ([needBottomBorder]) of the given [shape], and the inner
     * space at its start and end.
     */
    @Composable
    fun inputStyle(
        needBottomBorder: Boolean = true,
        shape: Shape = RoundedCornerShape(4.dp),
        start: Dp = 6.dp,
        end: Dp = 6.dp,
    ): InputStyle = remember(needBottomBorder, shape, start, end) {
        // The style object is rebuilt only when one of its four arguments changes.
        DefaultInputStyle(needBottomBorder, shape, start, end)
    }

    /**
     * Decorates the text field of [com.jalnevia.component.input.RSInput]: the label beside the
     * input box, the placeholder while the text is empty, the icons and the unit, coloured by
     * [colors] for the focus and error state.
     */
    @Composable
    fun RSInputDecorationBox(
        value: String,
        inputShape: Modifier,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: VisualTransformation,
        interactionSource: MutableInteractionSource,
        isError: Boolean,
        label: @Composable (() -> Unit)?,
        placeholder: @Composable (() -> Unit)?,
        leadingIcon: @Composable (() -> Unit)?,
        trailingIcon: @Composable (() -> Unit)?,
        unit: @Composable (() -> Unit)?,
        colors: InputColors,
        innerTextField: @Composable () -> Unit,
        contentPadding: PaddingValues = PaddingValues(horizontal = 4.dp),
    ) {
        // Emptiness is judged on the text after visualTransformation, remembered until value or
        // the transformation changes. A transformation that adds characters to an empty value
        // therefore makes the field count as not empty.
        val transformedText = remember(value, visualTransformation) {
            visualTransformation.filter(AnnotatedString(value)).text.text
        }
        val focused by interactionSource.collectIsFocusedAsState()
        // Focus is checked first, so a focused empty field is Focused, not UnfocusedEmpty.
        val phase = when {
            focused -> InputPhase.Focused
            transformedText.isEmpty() -> InputPhase.UnfocusedEmpty
            else -> InputPhase.UnfocusedNotEmpty
        }
        // labelProgress animates to 0 only in UnfocusedEmpty and to 1 otherwise, so focusing an
        // empty field moves it from 0 to 1.
        val labelProgress by animateFloatAsState(if (phase == InputPhase.UnfocusedEmpty) 0f else 1f)
        // The placeholder fades on emptiness alone, so it stays fully visible while the field is
        // focused with no text.
        val placeholderAlpha by animateFloatAsState(if (transformedText.isEmpty()) 1f else 0f)
        // The helper's result is invoked with the phase to pick the label colour.
        val labelColor = RSCommonDecorationBoxLabelColor(colors, enabled, isError, interactionSource)(phase)
        // A null unit becomes an empty lambda that draws nothing, and the type is always
        // RSInputType.Text here. After the progress, the same labelColor is passed twice, followed
        // by the placeholder alpha.
        RSCommonDecorationBoxContent(
            label = label,
            placeholder = placeholder,
            transformedText = transformedText,
            isError = isError,
            type = RSInputType.Text,
            colors = colors,
            enabled = enabled,
            interactionSource = interactionSource,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            inputShape = inputShape,
            innerTextField = innerTextField,
            unit = unit ?: {},
            singleLine = singleLine,
            contentPadding = contentPadding,
            shouldOverrideTextStyleColor = true
        )(labelProgress, labelColor, labelColor, placeholderAlpha)
    }
}

/**
 * True only for Color.Unspecified, the default value of activeColor and inactiveColor.
 */
private fun Color.isUnspecifiedColor() = this == Color.Unspecified
