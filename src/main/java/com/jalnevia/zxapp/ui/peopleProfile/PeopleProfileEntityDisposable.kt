/*
 * Removes an effect's state from the main window state's listeners when the effect is disposed.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.DisposableEffectResult

class PeopleProfileEntityDisposable(
    private val state: PeopleProfileEntityState
) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
