/*
 * Compose disposal hook that unregisters a room entity state from its main window's listeners.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.DisposableEffectResult

class RoomEntityDisposableEffect(
    private val state: RoomEntityState
) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }

}
