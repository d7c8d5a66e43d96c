package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.valueSelector.NormalValueAccessorState
import com.jalnevia.zxapp.ui.window.MainWindowState

class NormalValueProviderEntityOnGuiLambda3Lambda2InlinedOnDispose1(
    private val mainWindowState: MainWindowState,
    private val state: NormalValueAccessorState
) : DisposableEffectResult {
    override fun dispose() {
        // Unregisters the state when the effect leaves composition, so the window stops notifying
        // a disposed editor.
        mainWindowState.unregisterListener(state)
    }
}
