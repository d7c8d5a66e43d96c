/*
 * Turns an Enter key press into a focus clear and consumes it; other keys pass through.
 */
package com.jalnevia.component.input

import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import java.awt.event.KeyEvent.VK_ENTER

internal class RSDateTimeInputEnterKeyHandler(private val focusManager: FocusManager) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Events without an AWT source give null here and are left unconsumed.
        val keyEvent = event.awtEventOrNull
        return if (keyEvent != null && keyEvent.keyCode == VK_ENTER) {
            focusManager.clearFocus()
            true
        } else false
    }
}
