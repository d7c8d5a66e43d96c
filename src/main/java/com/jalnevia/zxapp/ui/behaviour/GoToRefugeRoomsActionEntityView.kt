/*
 * Composable that shows a refuge-room action's editing content in a collapsible panel with the
 * localized refuge-room title.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun goToRefugeRoomsActionEntityView(mainWindowState: MainWindowState, state: GoToRefugeRoomsActionState) {
    state.entity!!
    // Keyed on state, so the listener stays registered while shown and is swapped when a different
    // state arrives.
    DisposableEffect(state) {
        mainWindowState.registerListener(state)
        onDispose {
            mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(LocalZhiXingStrings.current.refugeRoom) {
        goToRefugeRoomsActionContent(state, mainWindowState)
    }
}
