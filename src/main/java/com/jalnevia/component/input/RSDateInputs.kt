/*
 * Provides the date, date-time and time inputs, all built on RSFormattedInput, plus a multi-line
 * textarea. A formatted input keeps its own text state, seeded from the value, and lets the user
 * edit it freely. It commits only when focus is lost: commitDate checks the format and parses the
 * text, then either calls onValueChange or flags an error. Later changes to the value reach the
 * text through each state's effect function. Each kind supplies its own key handler and a
 * decoration box built from the shared text, error and interaction states. The state object
 * decides the format and the parsing.
 */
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
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.focus.FocusManager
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
    // The format check runs before parsing, so text of the wrong shape never reaches parse and
    // onValueChange is not called. The caller keeps its last good value.
    if (!isFormat(inputText.value)) {
        error.value = true
        return
    }
    // Text that passes isFormat but still fails in parse lands in the catch, and so does any
    // exception thrown by onValueChange. Both leave error true.
    try {
        onValueChange(parse(inputText.value))
        // Cleared only after onValueChange returns, so a throwing callback leaves the field
        // marked.
        error.value = false
    } catch (e: Exception) {
        error.value = true
    }
}

/**
 * The text field under the date, date-time and time inputs: [value] as text in its state's
 * format; the typed text is taken when the field loses focus (Enter leaves it), text that does not
 * parse marks the field in error. [decoration] draws the box with its step arrows.
 */
@Composable
private fun <T> RSFormattedInput(
    value: T,
    onValueChange: (T) -> Unit,
    modifier: Modifier,
    toText: (T) -> String,
    isFormat: (String) -> Boolean,
    parse: (String) -> T,
    showValue: suspend (MutableState<String>, T) -> Unit,
    keyHandler: (FocusManager) -> ((KeyEvent) -> Boolean),
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    colors: InputColors,
    textStyle: TextStyle,
    decoration: (MutableState<String>, MutableState<Boolean>, MutableInteractionSource) -> @Composable (@Composable () -> Unit) -> Unit,
) {
    // Seeded from value only on first composition. Later values reach the text only through
    // showValue, which the effect below runs with each new value.
    val inputText = remember { mutableStateOf(toText(value)) }
    val error = remember { mutableStateOf(false) }
    // Runs at first composition and whenever value changes, handing the text state and the new
    // value to the kind's effect function, such as rsDateInputEffect.
    LaunchedEffect(value) { showValue(inputText, value) }
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // Also runs at first composition, while the field is unfocused, so the seeded text is parsed
    // once and passed to onValueChange before any edit. After that it runs on each focus change
    // and commits only when focus is lost.
    LaunchedEffect(focused) {
        if (!focused) commitDate(inputText, error, isFormat, parse, onValueChange)
    }
    val focusManager = LocalFocusManager.current
    // decoration is called on every composition with the same three states. The box and its arrows
    // therefore read and write the same text and error that the field and commitDate use.
    val box = decoration(inputText, error, interactionSource)
    // The text and cursor colours use error.value || isError, so either a failed parse here or the
    // caller's isError marks the field. Edits only change inputText until the next commit.
    BasicTextField(
        value = inputText.value,
        onValueChange = { inputText.value = it },
        modifier = modifier.onPreviewKeyEvent(keyHandler(focusManager)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.copy(color = colors.textColor(enabled, error.value || isError).value),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(error.value || isError).value),
        decorationBox = { box(it) }
    )
}

/**
 * Date input: the date as text in [dateState]'s format, one day up or down with the arrows.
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
    // The default state is remembered per call site with the yyyy-MM-dd pattern, and the method
    // references bind to it. RSDateInputLayout receives the same state, onValueChange and text
    // state as the field.
    RSFormattedInput(
        value, onValueChange, modifier, dateState::date2String, dateState::isFormat, dateState::string2Date,
        { text, date -> rsDateInputEffect(text, dateState, date) }, ::RSDateInputKeyHandler,
        enabled, readOnly, isError, colors, textStyle
    ) { text, error, source ->
        { RSDateInputLayout(colors, enabled, readOnly, error, isError, source, dateState, onValueChange, text)(it) }
    }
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
    // Same wiring as RSDateInput, with a date-time state defaulting to yyyy-MM-dd HH:mm:ss and its
    // own key handler and content.
    RSFormattedInput(
        value, onValueChange, modifier, dateState::date2String, dateState::isFormat, dateState::string2Date,
        { text, dateTime -> rsDateTimeInputEffect(text, dateState, dateTime) }, ::RSDateTimeInputEnterKeyHandler,
        enabled, readOnly, isError, colors, textStyle
    ) { text, error, source ->
        { RSDateTimeInputContent(colors, enabled, readOnly, error, isError, source, dateState, onValueChange, text)(it) }
    }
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
    // Whatever the key handler does, the text in inputText reaches commitDate only through the
    // focus effect in RSFormattedInput.
    RSFormattedInput(
        value, onValueChange, modifier, dateState::date2String, dateState::isFormat, dateState::string2Date,
        { text, time -> updateTimeText(text, dateState, time) }, ::ClearFocusOnEnter,
        enabled, readOnly, isError, colors, textStyle
    ) { text, error, source ->
        { RSTimeInputContent(colors, enabled, readOnly, error, isError, source, dateState, onValueChange, text)(it) }
    }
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
    // Not buffered: the field shows value and each edit goes straight to onValueChange. The caller
    // must pass the edited text back in, or the edit is lost. Text colour follows only the
    // caller's isError.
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
