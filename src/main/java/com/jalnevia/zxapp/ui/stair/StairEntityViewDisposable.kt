/*
 * Ends the stair view's effect by unregistering its state as a message listener from the main
 * window.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.window.IMessageState

class StairEntityViewDisposable(private val state: StairEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state as IMessageState)
    }
}
