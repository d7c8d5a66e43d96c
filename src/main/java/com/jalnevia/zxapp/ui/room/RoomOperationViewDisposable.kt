/*
 * When the enclosing effect is disposed, unregisters the room operation state from the main
 * window's listeners.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.DisposableEffectResult

class RoomOperationViewDisposable(private val state: RoomOperationState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
