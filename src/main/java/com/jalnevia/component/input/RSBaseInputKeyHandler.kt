/*
 * Handles the Enter key for an input field, with realText holding the last accepted value and text
 * holding what is shown; any other key returns false, so the event goes on to other handlers.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

internal class RSBaseInputKeyHandler(
    private val verifyValue: (value: String) -> Boolean,
    private val text: MutableState<String>,
    private val realText: MutableState<String>,
    private val changeValue: (value: String) -> Unit,
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val awtEvent = event.awtEventOrNull
        return if (awtEvent?.keyCode == java.awt.event.KeyEvent.VK_ENTER) {
            if (verifyValue.invoke(text.value)) realText.value = text.value
            // A rejected edit is dropped here: text falls back to the last accepted realText
            // before changeValue reports that value.
            text.value = realText.value
            changeValue.invoke(realText.value)
            focusManager.clearFocus()
            true
        } else {
            false
        }
    }
}
