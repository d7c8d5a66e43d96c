/*
 * When Compose disposes the effect that returned this result, calls unregisterListener on the main
 * window state with the accessor state.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.valueSelector.DiscreteValueAccessorState
import com.jalnevia.zxapp.ui.window.MainWindowState

class DiscreteValueDisposeEffect(
    private val mainWindowState: MainWindowState,
    private val state: DiscreteValueAccessorState,
) : DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
