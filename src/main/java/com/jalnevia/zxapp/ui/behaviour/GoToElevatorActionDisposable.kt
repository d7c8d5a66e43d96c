/*
 * Unregisters this state from the main window's listeners when the Compose effect that returned
 * this result is disposed.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.window.MainWindowState

class GoToElevatorActionDisposable(
    private val mainWindowState: MainWindowState,
    private val state: GoToElevatorActionState
) : DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
