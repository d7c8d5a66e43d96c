/*
 * Compose disposal hook that removes the dialog state from the main window state's listeners.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.DisposableEffectResult

class MainWindowListenerDisposer(private val state: SimulationDialogState) :
    DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
