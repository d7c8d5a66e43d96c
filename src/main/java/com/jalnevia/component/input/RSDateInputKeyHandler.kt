/*
 * Handles the date field's Enter key by clearing focus and consuming the event; other keys, and
 * events with no AWT source, return false.
 */
package com.jalnevia.component.input

import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

internal class RSDateInputKeyHandler(
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val awtEvent = event.awtEventOrNull
        return if (awtEvent?.keyCode == java.awt.event.KeyEvent.VK_ENTER) {
            focusManager.clearFocus()
            true
        } else {
            false
        }
    }
}
