package com.jalnevia.component.form

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent

class RSFormInputKeyHandler(private val focusRequester:FocusRequester): (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return handleKeyEvent(keyEvent)
    }

    // Enter or Escape releases the focus and consumes the event
    @OptIn(ExperimentalComposeUiApi::class)
    private fun handleKeyEvent(it: KeyEvent): Boolean {
        // Events without an AWT source give null here, so neither key matches and false is
        // returned.
        val awtEvent = it.awtEventOrNull
        if (awtEvent?.keyCode == java.awt.event.KeyEvent.VK_ENTER) {
            // Enter releases focus instead of inserting a newline, and returning true keeps the
            // field from seeing the key.
            focusRequester.freeFocus()
            return true
        }
        if (it.awtEventOrNull?.keyCode == java.awt.event.KeyEvent.VK_ESCAPE) {
            focusRequester.freeFocus()
            return true
        }
        // Every other key passes on to the default handling.
        return false
    }
}
