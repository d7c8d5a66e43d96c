/*
 * Composable that shows a go-to-rooms action's editing content in a collapsible panel with the
 * localized room title.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun goToRoomsActionEntityView(mainWindowState: MainWindowState, state: GoToRoomsActionState) {
    // The listener is registered while this view is composed and removed on dispose or when state
    // changes.
    DisposableEffect(state) {
        mainWindowState.registerListener(state)
        onDispose {
            mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(LocalZhiXingStrings.current.room) {
        goToRoomsActionContent(state, mainWindowState)
    }
}
