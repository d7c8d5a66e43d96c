/*
 * When the effect is disposed, detaches the state from the main window's listeners, then calls
 * applyModify.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.DisposableEffectResult

class BehaviourEntityViewOnDispose (private val state: BehaviourEntityState) : DisposableEffectResult {
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
        state.applyModify()
    }
}
