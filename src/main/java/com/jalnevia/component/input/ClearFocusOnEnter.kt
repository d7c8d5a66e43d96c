/*
 * Key handler that clears focus when an AWT Enter key event arrives and reports that event as
 * consumed.
 */
package com.jalnevia.component.input

import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

class ClearFocusOnEnter(private val focusManager: FocusManager) :
    (KeyEvent) -> Boolean {
    override fun invoke( event: KeyEvent): Boolean
    {

        // Events with no AWT origin give null here, so they return false.
        if (event.awtEventOrNull?.keyCode == java.awt.event.KeyEvent.VK_ENTER) {
            //回车时清除焦点
            focusManager.clearFocus()
            return true
        }
        return false
    }
}
