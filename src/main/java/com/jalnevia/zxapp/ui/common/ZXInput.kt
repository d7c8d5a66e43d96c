/*
 * Wraps the shared text, Float, Double and Int input fields in one fixed color scheme. Each
 * function builds its colors with RSInputDefault.inputColors and passes its own arguments on to
 * the matching RS input. The plain variants give the field a tinted container and explicit border
 * colors. The WithoutBorder variants also pass an inputStyle with the bottom border turned off,
 * and they set only white containers, leaving every other color to the library defaults.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.jalnevia.component.input.RSDoubleInput
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.component.input.RSIntInput
import com.jalnevia.component.input.RSTextInput
import com.jalnevia.component.input.state.RSInputDefault

/**
 * Passes every argument through unchanged, including unit, and adds only the colors built below;
 * the default validator accepts every string.
 */
@Composable
fun ZXTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (String) -> Boolean = { true },
    onChanged: (String, String) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    unit: String = "",
) {
    // The same value goes to containerColor and errorContainerColor, and the same value goes to
    // borderColor and focusedBorderColor. So this wrapper sets no separate color for the error or
    // focused states, and only the disabled container and border get their own color.
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color(250, 253, 255),
        disabledContainerColor = Color(244, 244, 245),
        errorContainerColor = Color(250, 253, 255),
        disabledBorderColor = Color(244, 244, 245),
        borderColor = Color(241, 241, 242),
        focusedBorderColor = Color(241, 241, 242),
    )
    RSTextInput(
        value = value,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        modifier = modifier,
        onChanged = onChanged,
        colors = colors,
        enabled = enabled,
        readOnly = readOnly,
        unit = unit
    )
}

/**
 * suffix, enable and onValueChanged default to unit, enabled and onValueChange, and only those
 * three later names reach RSFloatInput. A caller may use either name, but when both are given the
 * later one wins: unit = "kg" with suffix = "m" shows "m". onValueChange defaults to a no-op, so
 * unlike the other wrappers it may be left out.
 */
@Composable
fun ZXFloatInput(
    value: Float,
    onValueChange: (Float) -> Unit = {},
    unit: String = "",
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (Float) -> Boolean = { true },
    onChanged: (Float, Float) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    suffix: String = unit,
    enable: Boolean = enabled,
    onValueChanged: (Float) -> Unit = onValueChange,
) {
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color(250, 253, 255),
        disabledContainerColor = Color(244, 244, 245),
        errorContainerColor = Color(250, 253, 255),
        disabledBorderColor = Color(244, 244, 245),
        borderColor = Color(241, 241, 242),
        focusedBorderColor = Color(241, 241, 242),
    )
    // Reads suffix, enable and onValueChanged rather than unit, enabled and onValueChange, so
    // these aliases decide what the field shows and whom it notifies.
    RSFloatInput(
        value = value,
        unit = suffix,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChanged,
        modifier = modifier,
        onChanged = onChanged,
        enabled = enable,
        readOnly = readOnly,
        colors = colors
    )
}

/**
 * Forwards its arguments, including unit, to RSDoubleInput with the shared bordered colors;
 * onValueChange is required.
 */
@Composable
fun ZXDoubleInput(
    value: Double,
    onValueChange: (Double) -> Unit,
    unit: String = "",
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (Double) -> Boolean = { true },
    onChanged: (Double, Double) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color(250, 253, 255),
        disabledContainerColor = Color(244, 244, 245),
        errorContainerColor = Color(250, 253, 255),
        disabledBorderColor = Color(244, 244, 245),
        borderColor = Color(241, 241, 242),
        focusedBorderColor = Color(241, 241, 242),
    )
    RSDoubleInput(
        value = value,
        unit = unit,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        modifier = modifier,
        onChanged = onChanged,
        enabled = enabled,
        readOnly = readOnly,
        colors = colors
    )
}

@Composable
fun ZXIntInput(
    value: Int,
    onValueChange: (Int) -> Unit,
    unit: String = "",
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (Int) -> Boolean = { true },
    onChanged: (Int, Int) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    // Double-based adapters of the Int callbacks
    val onDoubleValueChange = remember(onValueChange) {
        { newValue: Double -> onValueChange(newValue.toInt()) }
    }
    // Accepts a Double only when it has no fractional part, then checks the truncated Int. For
    // example, 3.0 is passed to validator as 3, while 3.5 is rejected without calling validator.
    val doubleValidator = remember(validator) {
        { newValue: Double -> newValue % 1 == 0.0 && validator(newValue.toInt()) }
    }
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color(250, 253, 255),
        disabledContainerColor = Color(244, 244, 245),
        errorContainerColor = Color(250, 253, 255),
        disabledBorderColor = Color(244, 244, 245),
        borderColor = Color(241, 241, 242),
        focusedBorderColor = Color(241, 241, 242),
    )
    // Receives the caller's Int onValueChange and validator directly, so values reach the caller
    // as Int with no conversion in this function.
    RSIntInput(
        value = value,
        unit = unit,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        modifier = modifier,
        onChanged = onChanged,
        enabled = enabled,
        readOnly = readOnly,
        colors = colors
    )
}

/**
 * Has no unit parameter, so RSTextInput uses its own default unit here.
 */
@Composable
fun ZXTextInputWithoutBorder(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (String) -> Boolean = { true },
    onChanged: (String, String) -> Unit = { _, _ -> },
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    // Turns off the bottom border in the style; this style and the white containers below are the
    // only differences from ZXTextInput's call.
    val style = RSInputDefault.inputStyle(needBottomBorder = false)
    // Only the text colors and the three container colors are given, all containers white, so the
    // container stays white when disabled or in error. The border colors are not passed and come
    // from inputColors' defaults.
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color.White,
        errorContainerColor = Color.White,
        disabledContainerColor = Color.White
    )
    RSTextInput(
        value = value,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        modifier = modifier,
        onChanged = onChanged,
        enabled = enabled,
        readOnly = readOnly,
        style = style,
        colors = colors
    )
}

/**
 * Takes neither onChanged nor unit, so RSFloatInput's own defaults apply to both; otherwise it
 * matches the other borderless wrappers.
 */
@Composable
fun ZXFloatInputWithoutBorder(
    value: Float,
    onValueChange: (Float) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (Float) -> Boolean = { true },
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    val style = RSInputDefault.inputStyle(needBottomBorder = false)
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color.White,
        errorContainerColor = Color.White,
        disabledContainerColor = Color.White
    )
    RSFloatInput(
        value = value,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        style = style,
        colors = colors
    )
}

/**
 * Unlike every other wrapper here, onChanged has no default, so each caller must supply an (old,
 * new) handler.
 */
@Composable
fun ZXDoubleInputWithoutBorder(
    value: Double,
    onValueChange: (Double) -> Unit,
    onChanged: (Double, Double) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (Double) -> Boolean = { true },
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    val style = RSInputDefault.inputStyle(needBottomBorder = false)
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color.White,
        errorContainerColor = Color.White,
        disabledContainerColor = Color.White
    )
    RSDoubleInput(
        value = value,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        onChanged = onChanged,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        style = style,
        colors = colors
    )
}

/**
 * Takes neither onChanged nor unit, so RSIntInput's defaults apply; the Int callbacks are
 * forwarded without conversion.
 */
@Composable
fun ZXIntInputWithoutBorder(
    value: Int,
    onValueChange: (Int) -> Unit,
    placeholder: String = "",
    modifier: Modifier = Modifier,
    validator: (Int) -> Boolean = { true },
    enabled: Boolean = true,
    readOnly: Boolean = false,
) {
    val style = RSInputDefault.inputStyle(needBottomBorder = false)
    val colors = RSInputDefault.inputColors(
        first = Color(103, 103, 103),
        second = Color(103, 103, 103),
        third = Color(204, 204, 204),
        containerColor = Color.White,
        errorContainerColor = Color.White,
        disabledContainerColor = Color.White
    )
    RSIntInput(
        value = value,
        placeholder = placeholder,
        validator = validator,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        style = style,
        colors = colors
    )
}
