/*
 * When the composition effect is disposed, this removes the entity state from its main window
 * state's listeners.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.DisposableEffectResult

class PeopleSourceEntityViewOnDispose(private val state:PeopleSourceEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
