package com.jalnevia.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.jalnevia.component.input.state.IRSDateState
import com.jalnevia.component.input.state.IRSDateTimeState
import com.jalnevia.component.input.state.IRSTimeState
import com.jalnevia.component.input.state.InputColors
import com.jalnevia.component.input.state.RSDateState
import com.jalnevia.component.input.state.RSDateTimeState
import com.jalnevia.component.input.state.RSInputDefault
import com.jalnevia.component.input.state.RSTimeState
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Parses [inputText] with [parse] when [isFormat] accepts it and hands the result to
 * [onValueChange]; text that does not parse marks the input in error.
 */
private fun <T> commitDate(
    inputText: MutableState<String>,
    error: MutableState<Boolean>,
    isFormat: (String) -> Boolean,
    parse: (String) -> T,
    onValueChange: (T) -> Unit,
) {
    if (!isFormat(inputText.value)) {
        error.value = true
        return
    }
    try {
        onValueChange(parse(inputText.value))
        error.value = false
    } catch (e: Exception) {
        error.value = true
    }
}

/**
 * Date input: the date as text in [dateState]'s format, one day up or down with the arrows; the
 * typed date is taken when the field loses focus (Enter leaves it).
 */
@Composable
fun RSDateInput(
    value: LocalDate,
    onValueChange: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    dateState: IRSDateState = remember { RSDateState("yyyy-MM-dd") },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    textStyle: TextStyle = TextStyle(fontSize = 12.sp),
) {
    val inputText = remember { mutableStateOf(dateState.date2String(value)) }
    val error = remember { mutableStateOf(false) }
    LaunchedEffect(value) { rsDateInputEffect(inputText, dateState, value) }
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    LaunchedEffect(focused) {
        if (!focused) commitDate(inputText, error, dateState::isFormat, dateState::string2Date, onValueChange)
    }
    val focusManager = LocalFocusManager.current
    BasicTextField(
        value = inputText.value,
        onValueChange = { inputText.value = it },
        modifier = modifier.onPreviewKeyEvent(RSDateInputKeyHandler(focusManager)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = colors.textColor(enabled, error.value || isError).value),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(error.value || isError).value),
        decorationBox = {
            RSDateInputLayout(colors, enabled, readOnly, error, isError, interactionSource, dateState, onValueChange, inputText)(it)
        }
    )
}

/**
 * Date and time input: as [RSDateInput], one second up or down with the arrows.
 */
@Composable
fun RSDateTimeInput(
    value: LocalDateTime,
    onValueChange: (LocalDateTime) -> Unit,
    modifier: Modifier = Modifier,
    dateState: IRSDateTimeState = remember { RSDateTimeState("yyyy-MM-dd HH:mm:ss") },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    textStyle: TextStyle = TextStyle(fontSize = 12.sp),
) {
    val inputText = remember { mutableStateOf(dateState.date2String(value)) }
    val error = remember { mutableStateOf(false) }
    LaunchedEffect(value) { rsDateTimeInputEffect(inputText, dateState, value) }
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    LaunchedEffect(focused) {
        if (!focused) commitDate(inputText, error, dateState::isFormat, dateState::string2Date, onValueChange)
    }
    val focusManager = LocalFocusManager.current
    BasicTextField(
        value = inputText.value,
        onValueChange = { inputText.value = it },
        modifier = modifier.onPreviewKeyEvent(RSDateTimeInputEnterKeyHandler(focusManager)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = colors.textColor(enabled, error.value || isError).value),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(error.value || isError).value),
        decorationBox = {
            RSDateTimeInputContent(colors, enabled, readOnly, error, isError, interactionSource, dateState, onValueChange, inputText)(it)
        }
    )
}

/**
 * Time input: as [RSDateInput], one second up or down with the arrows.
 */
@Composable
fun RSTimeInput(
    value: LocalTime,
    onValueChange: (LocalTime) -> Unit,
    modifier: Modifier = Modifier,
    dateState: IRSTimeState = remember { RSTimeState("HH:mm:ss") },
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    textStyle: TextStyle = TextStyle(fontSize = 12.sp),
) {
    val inputText = remember { mutableStateOf(dateState.date2String(value)) }
    val error = remember { mutableStateOf(false) }
    LaunchedEffect(value) { updateTimeText(inputText, dateState, value) }
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    LaunchedEffect(focused) {
        if (!focused) commitDate(inputText, error, dateState::isFormat, dateState::string2Date, onValueChange)
    }
    val focusManager = LocalFocusManager.current
    BasicTextField(
        value = inputText.value,
        onValueChange = { inputText.value = it },
        modifier = modifier.onPreviewKeyEvent(ClearFocusOnEnter(focusManager)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = colors.textColor(enabled, error.value || isError).value),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(error.value || isError).value),
        decorationBox = {
            RSTimeInputContent(colors, enabled, readOnly, error, isError, interactionSource, dateState, onValueChange, inputText)(it)
        }
    )
}

/**
 * Multi-line text input; every edit goes to [onValueChange].
 */
@Composable
fun RSTextarea(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    colors: InputColors = RSInputDefault.inputColors(),
    textStyle: TextStyle = TextStyle(fontSize = 12.sp),
) {
    val error = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = colors.textColor(enabled, isError).value),
        singleLine = false,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        decorationBox = {
            TextareaDecoration(colors, enabled, readOnly, error, isError, interactionSource).invoke(it)
        }
    )
}
