/*
 * Compose dispose hook that removes a change-profile action state from the main window's listeners
 * when the effect leaves, with no other cleanup.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.window.MainWindowState

class ChangeProfileActionEntityViewOnDispose(private val mainWindowState: MainWindowState, private val state: ChangeProfileActionState) :
    DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
    }
}
