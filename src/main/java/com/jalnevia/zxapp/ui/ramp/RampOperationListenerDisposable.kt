/*
 * Removes a ramp state's window listener when its Compose effect is disposed.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.DisposableEffectResult

class RampOperationListenerDisposable(
    private val state: RampOperationStateTwo,
) : DisposableEffectResult {

    override fun dispose() {
        // The state itself is the listener being removed from its own window state.
        state.mainWindowState.unregisterListener(state)
    }
}
