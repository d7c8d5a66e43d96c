package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.DisposableEffectResult

// Unregisters the settings listener when the menu leaves the composition.
internal class OnDispose(
    private val mainWindowState: MainWindowState,
    private val settingsState: SettingsState
) : DisposableEffectResult {
    override fun dispose() {
        // Removes the settings listener, so settingsState stops getting window updates after
        // disposal.
        mainWindowState.unregisterListener(settingsState)
    }
}
