/*
 * When its Compose effect is disposed, unregisters the rotate state as a main-window listener.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.DisposableEffectResult

class RotateToolOperationDisposeEffect(val state: RotateToolOperationState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
