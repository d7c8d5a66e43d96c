/*
 * On Compose effect disposal, unregisters the state from its main window's listeners.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.runtime.DisposableEffectResult

class MessageListenerDisposable(private val state: PeopleTragetEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
