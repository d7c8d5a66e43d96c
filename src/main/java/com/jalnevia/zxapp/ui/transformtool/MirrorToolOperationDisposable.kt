/*
 * Unregisters the mirror tool state as a main-window listener when the Compose effect is disposed.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.DisposableEffectResult

internal class MirrorToolOperationDisposable(private val state: MirrorToolOperationState) :
    DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
