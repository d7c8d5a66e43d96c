/*
 * Disposal result for a way-point state: it unregisters the state, then announces either the
 * cancelling of a creation that did not succeed, or, when not creating, the clearing of the
 * selection.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.DisposableEffectResult
import com.jalnevia.zxapp.ui.window.MainWindowState

class GoToWayPointDisposeEffect(private val mainWindowState: MainWindowState, private val state: GoToWayPointActionState): DisposableEffectResult {
    override fun dispose() {
        mainWindowState.unregisterListener(state)
        if (state.isCreating) {
            if (!isWayPointCreateSuccess) {
                mainWindowState.domain.notifyEvent("onWayPointActionCreateCancel", "entity" to state.entity)
            }
        } else {
            mainWindowState.domain.notifyEvent("onWayPointActionSelectedCancel", "entity" to state.entity)
        }
    }
}
