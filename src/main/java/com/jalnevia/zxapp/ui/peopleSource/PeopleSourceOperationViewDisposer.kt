/*
 * Compose disposal result that unregisters the operation state as a main-window listener when the
 * effect ends.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.DisposableEffectResult

class PeopleSourceOperationViewDisposer(private val state: PeopleSourceOperationState) : DisposableEffectResult{

    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
