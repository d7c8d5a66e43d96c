/*
 * Effect cleanup that unregisters the state from its main window state's listeners on disposal.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.DisposableEffectResult

class StairOperationViewTwoDisposable(private val state: StairOperationStateTwo) :
    DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
