/*
 * Unregisters the door state from the main window's listeners when a DisposableEffect is disposed.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.DisposableEffectResult

class DoorEntityListenerDisposable(private val state: DoorEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
