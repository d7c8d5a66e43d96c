/*
 * Shows a collapsible panel, titled with the detach-from-assistants string, for a
 * DetachFromSaveActionState. While the view is composed, that state is registered with the window
 * state as a listener.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun detachFromSaveEntityView(state: MainWindowState, entityState: DetachFromSaveActionState) {
    // Keyed on entityState: if the entity state changes, the old one is unregistered and the new
    // one registered, so one listener is registered per composed view.
    DisposableEffect(entityState) {
        val listener = entityState
        state.registerListener(listener)
        onDispose {
            state.unregisterListener(listener)
        }
    }

    CollapsiblePanel(localZhiXingStrings.current.detachFromAssistants) {
        Spacer()
    }
}
