package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.DisposableEffectResult

/** Unregisters the message listener from the window state when the effect is disposed. */
class MainWindowDisposable(private val mainWindowState: MainWindowState,
                           private val state: IMessageState
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change; otherwise the
     * listener stays registered.
     */
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
