package com.jalnevia.component.form

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

class RSFormInputKeyHandler(private val focusManager:FocusManager): (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return handleKeyEvent(keyEvent)
    }

    // Enter or Escape clears the focus and consumes the event
    @OptIn(ExperimentalComposeUiApi::class)
    private fun handleKeyEvent(it: KeyEvent): Boolean {
        // Events without an AWT source give null here, so neither key matches and false is
        // returned.
        val awtEvent = it.awtEventOrNull
        if (awtEvent?.keyCode == java.awt.event.KeyEvent.VK_ENTER) {
            // Enter clears the focus instead of inserting a newline, and returning true keeps the
            // field from seeing the key.
            focusManager.clearFocus()
            return true
        }
        if (it.awtEventOrNull?.keyCode == java.awt.event.KeyEvent.VK_ESCAPE) {
            focusManager.clearFocus()
            return true
        }
        // Every other key passes on to the default handling.
        return false
    }
}
