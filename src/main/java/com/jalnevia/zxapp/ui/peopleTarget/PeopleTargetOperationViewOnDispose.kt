/*
 * Compose effect cleanup that unregisters the operation state from its main window's listeners
 * when the effect is disposed.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.runtime.DisposableEffectResult

class PeopleTargetOperationViewOnDispose(
    private val state: PeopleTargetOperationState
) : DisposableEffectResult {

    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }

}
