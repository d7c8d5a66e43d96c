/*
 * Removes the behaviour action state from the main window's listeners when Compose disposes the
 * effect that returned this object.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.window.IMessageState

class MainWindowListenerDisposer(
    private val state: BehaviourActionEntityState
) :
    DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state as IMessageState)
    }
}
