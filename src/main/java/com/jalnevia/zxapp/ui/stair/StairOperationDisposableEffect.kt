/*
 * Keeps the stair operation state registered as a message listener on the main window only while
 * this composable stays in the composition.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.ui.window.IMessageState

class StairOperationDisposableEffect(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Keyed on the state, so passing a different state object unregisters the old one before
        // the new one registers.
        DisposableEffect(state as IMessageState) {
            state.mainWindowState.registerListener(state as IMessageState)
            onDispose {
                state.mainWindowState.unregisterListener(state as IMessageState)
            }
        }
    }
}
