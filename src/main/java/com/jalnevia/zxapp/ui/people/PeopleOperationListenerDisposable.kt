/*
 * When the owning effect is disposed, removes this state from its main window's registered
 * listeners.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.runtime.DisposableEffectResult

class PeopleOperationListenerDisposable(val state: PeopleOperationState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
