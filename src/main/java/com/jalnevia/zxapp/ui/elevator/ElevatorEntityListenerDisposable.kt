/*
 * Removes the elevator state from the main window's listeners when the Compose effect that
 * returned this result is disposed.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.runtime.DisposableEffectResult

class ElevatorEntityListenerDisposable(private val state: ElevatorEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
