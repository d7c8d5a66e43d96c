/*
 * Forwards key events to the listener the tree state holds at call time, reporting false
 * (unhandled) when none is set.
 */
package com.jalnevia.component.tree

import androidx.compose.ui.input.key.KeyEvent

class KeyEventHandler(
    private val rsTreeState: RSTreeState
) : (KeyEvent) -> Boolean {

    override fun invoke(it: KeyEvent): Boolean {
        return rsTreeState.keyEventListener?.invoke(it) ?: false
    }

}
