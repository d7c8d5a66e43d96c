/*
 * Compose calls dispose when the disposable effect that returned this leaves composition or its
 * keys change, and that removes the accessor state from the main window's listeners.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.valueSelector.VelocityCorrectionAccessorState
import com.jalnevia.zxapp.ui.window.MainWindowState

class VelocityCorrectionListenerDisposable(
    private val mainWindowState: MainWindowState,
    private val state: VelocityCorrectionAccessorState
) :
    DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
