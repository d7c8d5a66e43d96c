/*
 * Key handler that, on key-down of native code 10, appends a newline to the shared text field
 * state and moves the cursor after it.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class EnterKeyHandler(private val textFieldValueState: MutableState<TextFieldValue>) :
    (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.key.nativeKeyCode == 10 && event.type == KeyEventType.KeyDown) {
            //回车: 追加换行, 并把光标移到文本末尾
            println("enter")
            textFieldValueState.value = textFieldValueState.value.copy(text = "${textFieldValueState.value.text}\n")
            // This reads the value just written, so "ab" becomes "ab\n" with the collapsed
            // selection at 3.
            textFieldValueState.value = textFieldValueState.value.copy(selection = TextRange(textFieldValueState.value.text.length))
        }
        // Returned for every event, matched or not, so all key events are reported as handled.
        return true
    }
}
