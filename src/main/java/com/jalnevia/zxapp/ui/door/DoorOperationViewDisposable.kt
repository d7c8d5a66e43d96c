/*
 * On dispose, removes the state from its mainWindowState's listeners when the effect leaves
 * composition.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.DisposableEffectResult

private class DoorOperationViewDisposable(private val state: DoorOperationState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
