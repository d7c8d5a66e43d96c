/*
 * Removes the given WaitUntilActionState from the main window's listeners when Compose disposes
 * this effect result.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.DisposableEffectResult
import com.jalnevia.zxapp.ui.window.MainWindowState

class WaitUntilActionUnregisterEffect(
    private val mainWindowState: MainWindowState,
    private val state: WaitUntilActionState
) : DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
