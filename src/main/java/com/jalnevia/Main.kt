/*
 * Opens one desktop window that holds a small demo. The window remembers a set of state values and
 * shows labels that flip expanded, the toggle state and checked when they are clicked. It binds a
 * text field to word and hands four of the state holders to MainContent. MainContent receives the
 * MutableState objects, not their values, so it reads and writes the same state these labels show,
 * and a change on either side recomposes both. The whole tree is wrapped in RSTheme.
 */
@file:JvmName("MainKt")

package com.jalnevia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

import com.jalnevia.component.theme.RSTheme
import com.jalnevia.component.theme.ThemeState

fun main() = application {
  // Closing the window ends the whole application.
  Window(onCloseRequest = ::exitApplication) {
    // Keeping the MutableState object as well as the delegate lets the holder go to MainContent
    // while this scope uses the plain name. The same pattern repeats for word, state and expanded.
    val switchOnState = remember { mutableStateOf(false) }
    var switchOn by switchOnState
    var progress by remember { mutableStateOf(0f) }
    val wordState = remember { mutableStateOf("text") }
    var word by wordState
    var textFieldValue by remember { mutableStateOf(TextFieldValue("text")) }
    var sliderValue by remember { mutableStateOf(0.0) }
    var checked by remember { mutableStateOf(true) }
    // Starts as a list holding the single element 0, not as an empty list.
    val items = remember { mutableStateListOf(0) }
    var input by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val toggleState = remember { mutableStateOf(ToggleableState.Indeterminate) }
    var state by toggleState
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    RSTheme(ThemeState()) {
      Column {
        // Each label reads its value in its text, so a click changes the state and the label
        // redraws with the new value.
        BasicText(
          text = "expanded: $expanded",
          modifier = Modifier.clickable { expanded = !expanded },
        )
        BasicText(
          text = "state: $state",
          modifier = Modifier.clickable {
            // The state starts Indeterminate, which is not On, so the first click sets On. After
            // that it alternates between On and Off and never returns to Indeterminate.
            state = if (state == ToggleableState.On) ToggleableState.Off else ToggleableState.On
          },
        )
        BasicText(
          text = "checked: $checked",
          modifier = Modifier.clickable { checked = !checked },
        )
        // The field shows only what word holds, so edits appear only because onValueChange writes
        // them back.
        BasicTextField(value = word, onValueChange = { word = it })
        MainContent(switchOnState, toggleState, expandedState, wordState)
      }
    }
    // This runs once when the window content enters composition. It adds 0.01 a hundred times,
    // so progress grows by about 1.0, not exactly, because of float rounding.
    LaunchedEffect(Unit) {
      for (i in 0 until 100) {
        progress += 0.01f
      }
    }
  }
}
