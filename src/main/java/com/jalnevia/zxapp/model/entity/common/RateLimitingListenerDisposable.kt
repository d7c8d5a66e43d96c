/*
 * When Compose disposes the effect, because it leaves composition or its keys change, this
 * unregisters the accessor state as a listener on the main window state.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.valueSelector.RateLimitingAccessorState
import com.jalnevia.zxapp.ui.window.MainWindowState

class RateLimitingListenerDisposable(
    private val mainWindowState: MainWindowState,
    private val state: RateLimitingAccessorState,
): DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
