/*
 * Disposing this effect result unregisters the ramp state from the main window's listeners.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.DisposableEffectResult

class RampEntityDisposable(private val state: RampEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }

}
