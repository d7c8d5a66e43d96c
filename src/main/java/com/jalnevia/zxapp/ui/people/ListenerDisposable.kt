/*
 * Disposal result that unregisters the people state from the main window's listeners when the
 * effect is disposed.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.runtime.DisposableEffectResult

internal class ListenerDisposable(private val state: PeopleEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
