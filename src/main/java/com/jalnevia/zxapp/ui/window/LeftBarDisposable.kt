/*
 * Cleanup handle for a Compose disposable effect that detaches the left bar from the main window
 * state.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.DisposableEffectResult

class LeftBarDisposable(private val data: ZXTreeState, private val receiver: LeftBarMessageListener) : DisposableEffectResult {
    override fun dispose() {
        // Both the tree state and the message listener are unregistered when the effect is
        // disposed.
        data.mainWindowState.unregisterListener(data)
        data.mainWindowState.unregisterListener(receiver)
    }
}
