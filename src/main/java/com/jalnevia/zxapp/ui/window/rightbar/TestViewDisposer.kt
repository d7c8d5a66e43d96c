/*
 * On Compose effect disposal, unregisters the TestState from its main window's listeners.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.DisposableEffectResult

class TestViewDisposer(private val state: TestState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
