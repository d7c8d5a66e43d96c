/*
 * Holds the library's text inputs. RSInput is a pass-through field: the caller owns the text and
 * every edit goes straight out. RSBaseInput is the buffered field under RSTextInput and the number
 * inputs. It keeps the text being typed apart from the last committed text and marks rejected text
 * as an error while typing. It commits through its key handler or on losing focus, reverting when
 * the typed text is rejected. RSNumberInput adapts it to any type with a parse function and a
 * validator, and the Float, Double and Int inputs only pick the parser.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.input.state.InputColors
import com.jalnevia.component.input.state.InputStyle
import com.jalnevia.component.input.state.RSInputDefault
import com.jalnevia.component.label.RSLabel

/**
 * One shared default, so every input that passes no text style uses the same 12 sp text.
 */
private val DefaultInputTextStyle = TextStyle(fontSize = 12.sp)

/**
 * The library's input with a label beside it, a placeholder, icons and a supporting text under
 * it; every edit goes to [onValueChange].
 */
@Composable
fun RSInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = DefaultInputTextStyle,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    unit: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(4.dp),
    colors: InputColors = RSInputDefault.inputColors(),
) {
    // Focus is read here only to pick the border colour through indicatorColor.
    val focused by interactionSource.collectIsFocusedAsState()
    // Handed to RSInputDecoration rather than set on the text field. Background comes first and
    // padding last, so the 6 dp padding sits inside the border while the background fills the
    // whole shape.
    val inputShape = Modifier
        .background(colors.backgroundColor(enabled, isError).value, shape)
        .border(1.dp, colors.indicatorColor(enabled, isError, focused, interactionSource).value, shape)
        .padding(horizontal = 6.dp)
    Column(modifier) {
        // With no supporting text, the field takes and fills the column's remaining height. With
        // supporting text, fill is false, so the field may stay shorter than its share and the
        // supporting text follows right under it.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().weight(1f, fill = supportingText == null),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.copy(color = colors.textColor(enabled, isError).value),
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                RSInputDecoration(
                    value, inputShape, enabled, singleLine, visualTransformation, interactionSource,
                    isError, label, placeholder, leadingIcon, trailingIcon, unit, colors
                )(innerTextField)
            }
        )
        // The 6 dp start padding matches the horizontal padding inside the input shape, so the
        // supporting text lines up with the typed text. Its content colour comes from labelColor
        // with the same enabled and error flags.
        if (supportingText != null) {
            CompositionLocalProvider(LocalContentColor provides colors.labelColor(enabled, isError, interactionSource).value) {
                Box(Modifier.padding(start = 6.dp, top = 2.dp)) { supportingText() }
            }
        }
    }
}

/**
 * The input under the text, number and digit inputs: the text is edited freely and marked in error
 * while [verifyValue] rejects it; Enter or leaving the field commits it when valid (otherwise the
 * last committed text comes back) and hands the committed text to [changeValue].
 */
@Composable
internal fun RSBaseInput(
    input: String,
    verifyValue: (String) -> Boolean,
    changeValue: (String) -> Unit,
    modifier: Modifier,
    placeholder: String,
    unit: String,
    enabled: Boolean,
    readOnly: Boolean,
    colors: InputColors,
    style: InputStyle,
    textStyle: TextStyle,
    interactionSource: MutableInteractionSource,
    onTextChange: (String) -> Unit = {},
) {
    // text is what the field shows and the user edits, and realText is the last committed text.
    // Both start from input, and error starts false.
    val text = remember { mutableStateOf(input) }
    val realText = remember { mutableStateOf(input) }
    val error = remember { mutableStateOf(false) }
    // Runs at first composition and whenever the caller's input changes. It hands the shown text
    // and input to rsBaseInputEffect, resets the committed text to input and clears any error. An
    // outside change therefore replaces the committed text even in the middle of an edit.
    LaunchedEffect(input) {
        rsBaseInputEffect(text, input)
        realText.value = input
        error.value = false
    }
    val focusManager = LocalFocusManager.current
    val focused by interactionSource.collectIsFocusedAsState()
    // Leaving the field commits like Enter.
    LaunchedEffect(focused) {
        // At first composition text equals realText, so nothing commits until the user has edited
        // and then left the field.
        if (!focused && text.value != realText.value) {
            commit(verifyValue, text, realText, error, changeValue)
        }
    }
    // Each keystroke updates text and re-runs verifyValue. onTextChange only sees text that
    // passes, so a validator that rejects letters keeps 12a from reaching it while the field shows
    // that text in error.
    BasicTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            error.value = !verifyValue(it)
            if (!error.value) onTextChange(it)
        },
        modifier = modifier.onPreviewKeyEvent {
            // A new handler is built for each key event from the current states. When it reports
            // the event handled, error is cleared here. An unhandled key passes on to the text
            // field.
            val handled = RSBaseInputKeyHandler(verifyValue, text, realText, changeValue, focusManager)(it)
            if (handled) error.value = false
            handled
        },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = colors.textColor(enabled, error.value).value),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(error.value).value),
        decorationBox = { innerTextField ->
            RSBaseInputUnitContent(style, colors, enabled, readOnly, error, interactionSource, unit, textStyle) {
                // Composed before the inner field, and only while nothing is typed and a
                // placeholder was given.
                if (text.value.isEmpty() && placeholder.isNotEmpty()) {
                    RSLabel(text = placeholder, color = colors.placeholderColor(enabled).value, style = textStyle)
                }
                innerTextField()
            }
        }
    )
}

/**
 * Takes text as committed only when it passes verifyValue, then shows the committed text either
 * way. So with 5 committed, typed 5x turns back into 5. changeValue is called even after a revert,
 * so callers must ignore an unchanged value, as RSTextInput and RSNumberInput do.
 */
private fun commit(
    verifyValue: (String) -> Boolean,
    text: MutableState<String>,
    realText: MutableState<String>,
    error: MutableState<Boolean>,
    changeValue: (String) -> Unit,
) {
    if (verifyValue(text.value)) realText.value = text.value
    text.value = realText.value
    error.value = false
    changeValue(realText.value)
}

/**
 * Text input: each valid edit goes to [onValueChange]; on commit [onChanged] gets the old and the
 * new text when they differ. [isEditable] false makes it read-only.
 */
@Composable
fun RSTextInput(
    value: String,
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    placeholder: String = "",
    unit: String = "",
    validator: (String) -> Boolean = { true },
    onChanged: (String, String) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isEditable: Boolean = true,
    colors: InputColors = RSInputDefault.inputColors(),
    style: InputStyle = RSInputDefault.inputStyle(),
    textStyle: TextStyle = DefaultInputTextStyle,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // value is the caller's value at commit time, and onChanged fires only if it differs from the
    // committed text. A caller that already stored each edit from onValueChange resets the
    // committed text through the input effect, so it sees no onChanged. readOnly and a false
    // isEditable both make the field read-only.
    RSBaseInput(
        input = value,
        verifyValue = validator,
        changeValue = { if (it != value) onChanged(value, it) },
        modifier = modifier,
        placeholder = placeholder,
        unit = unit,
        enabled = enabled,
        readOnly = readOnly || !isEditable,
        colors = colors,
        style = style,
        textStyle = textStyle,
        interactionSource = interactionSource,
        onTextChange = onValueChange,
    )
}

/**
 * Number input under the typed ones: the text must parse ([parse] gives null otherwise) and pass
 * [validator]; a committed number that differs from [value] goes to [onValueChange] and, with
 * the old value, to [onChanged].
 */
@Composable
private fun <T : Any> RSNumberInput(
    value: T,
    parse: (String) -> T?,
    onValueChange: (T) -> Unit,
    modifier: Modifier,
    placeholder: String,
    unit: String,
    validator: (T) -> Boolean,
    onChanged: (T, T) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    colors: InputColors,
    style: InputStyle,
    textStyle: TextStyle,
) {
    // The number is shown with toString, so 1f appears as 1.0. Text is trimmed before parsing in
    // both checks, and a null parse counts as invalid. A fresh interaction source is remembered
    // here, so number inputs never share focus state with the caller.
    RSBaseInput(
        input = value.toString(),
        verifyValue = { text -> parse(text.trim())?.let(validator) ?: false },
        changeValue = { text ->
            val new = parse(text.trim())
            if (new != null && new != value) {
                // Parsed again at commit. With value 1.5 and committed text 2, this calls
                // onValueChange(2.0) and then onChanged(1.5, 2.0). Equal or unparseable text calls
                // neither.
                onValueChange(new)
                onChanged(value, new)
            }
        },
        modifier = modifier,
        placeholder = placeholder,
        unit = unit,
        enabled = enabled,
        readOnly = readOnly,
        colors = colors,
        style = style,
        textStyle = textStyle,
        interactionSource = remember { MutableInteractionSource() },
    )
}

/**
 * Float input; [isValid] and [onChange] are the older names of [validator] and [onValueChange].
 */
@Composable
fun RSFloatInput(
    value: Float,
    unit: String = "",
    modifier: Modifier = Modifier,
    placeholder: String = "",
    validator: (Float) -> Boolean = { true },
    onValueChange: (Float) -> Unit = {},
    onChanged: (Float, Float) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    style: InputStyle = RSInputDefault.inputStyle(),
    textStyle: TextStyle = DefaultInputTextStyle,
    isValid: (Float) -> Boolean = validator,
    onChange: (Float) -> Unit = onValueChange,
) {
    // isValid and onChange default to validator and onValueChange, so the older names win when
    // they are given. Passing both onChange and onValueChange uses onChange only. unit is the
    // second parameter here, unlike in the other inputs.
    RSNumberInput(value, String::toFloatOrNull, onChange, modifier, placeholder, unit, isValid, onChanged, enabled, readOnly, colors, style, textStyle)
}

/**
 * Double input.
 */
@Composable
fun RSDoubleInput(
    value: Double,
    onValueChange: (Double) -> Unit = {},
    modifier: Modifier = Modifier,
    placeholder: String = "",
    unit: String = "",
    validator: (Double) -> Boolean = { true },
    onChanged: (Double, Double) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    style: InputStyle = RSInputDefault.inputStyle(),
    textStyle: TextStyle = DefaultInputTextStyle,
) {
    RSNumberInput(value, String::toDoubleOrNull, onValueChange, modifier, placeholder, unit, validator, onChanged, enabled, readOnly, colors, style, textStyle)
}

/**
 * Int input.
 */
@Composable
fun RSIntInput(
    value: Int,
    onValueChange: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
    placeholder: String = "",
    unit: String = "",
    validator: (Int) -> Boolean = { true },
    onChanged: (Int, Int) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    style: InputStyle = RSInputDefault.inputStyle(),
    textStyle: TextStyle = DefaultInputTextStyle,
) {
    // toIntOrNull rejects decimals and numbers beyond Int range, so 1.5 or 3000000000 marks the
    // field in error and never commits.
    RSNumberInput(value, String::toIntOrNull, onValueChange, modifier, placeholder, unit, validator, onChanged, enabled, readOnly, colors, style, textStyle)
}
