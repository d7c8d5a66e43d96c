/*
 * Removes the operation state from the main window's listeners when its Compose effect is
 * disposed.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import androidx.compose.runtime.DisposableEffectResult

class MainWindowListenerDisposable(
    private val state: AddPeopleToAreaOperationState
) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
