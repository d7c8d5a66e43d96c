/*
 * Offers each Compose key event to keyEventQueue without suspending, and returns true only for the
 * left or right Alt key.
 */
package com.jalnevia.engine.adapter.lwjgl.compose

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

object ComposeGraphicKeyFilter : (KeyEvent) ->  Boolean {
    override fun invoke(eve: KeyEvent): Boolean {
        keyEventQueue.trySend(eve)
        return eve.key == Key.AltLeft || eve.key == Key.AltRight
    }
}
