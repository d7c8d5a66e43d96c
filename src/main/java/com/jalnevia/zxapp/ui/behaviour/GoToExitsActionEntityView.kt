/*
 * Shows a go-to-exits action's exit settings in a collapsible panel, with the item listening to
 * the window state only while this view is composed.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun goToExitsActionEntityView(state: MainWindowState, item: GoToExitsActionState) {
    // Keyed on item, so a new item disposes the old registration before registering itself, and
    // leaving composition always unregisters.
    DisposableEffect(item){
        state.registerListener(item)
        onDispose {
            state.unregisterListener(item)
        }
    }
    CollapsiblePanel(localZhiXingStrings.current.exit) {
        GoToExitsActionEntityViewContent(
            item,
            state
        )
    }

}
