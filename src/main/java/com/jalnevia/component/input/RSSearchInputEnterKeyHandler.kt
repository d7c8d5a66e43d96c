/*
 * Key handler that, on Enter, passes the current text to the search callback, then clears focus
 * and consumes the event; other keys pass through.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent
import java.awt.event.KeyEvent.VK_ENTER

internal class RSSearchInputEnterKeyHandler(
    private val checkSearch: (String) -> Unit,
    private val text: MutableState<String>,
    private val focusManager: FocusManager
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val keyEvent = event.awtEventOrNull
        return if (keyEvent != null && keyEvent.keyCode == VK_ENTER) {
            // Reads the latest text state when Enter is handled and passes it on before focus is
            // cleared.
            checkSearch(text.value)
            focusManager.clearFocus()
            true
        } else {
            false
        }
    }
}
