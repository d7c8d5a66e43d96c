/*
 * Removes a vehicle shape state from its main window state's listeners when the Compose effect
 * that returned this result is disposed.
 */
package com.jalnevia.zxapp.ui.vehicle

import androidx.compose.runtime.DisposableEffectResult

class VehicleShapeEntityDisposable(
    private val state: VehicleShapeEntityState
): DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
