/*
 * Stops a save-team state listening to its main window once the Compose effect is disposed.
 */
package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.runtime.DisposableEffectResult

class SaveTeamEntityOnDispose(private val state: SaveTeamEntityState): DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
