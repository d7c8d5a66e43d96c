/*
 * On Compose disposal, unregisters the params receiver from the main window state so it stops
 * receiving messages.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.DisposableEffectResult

class ReceiverDisposableEffect(
    private val dialog: SimulationParamsDialog,
    private val receiver: SimulationParamsReceiver,
) : DisposableEffectResult {
    override fun dispose() {
        dialog.mainWindowState.unregisterListener(receiver)
    }
}
