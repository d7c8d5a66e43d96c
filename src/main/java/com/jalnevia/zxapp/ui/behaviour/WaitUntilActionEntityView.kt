/*
 * Wraps the wait-until content in a collapsible panel titled with the localized wait-until string.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun waitUntilActionEntityView(
    mainWindowState: MainWindowState,
    state: WaitUntilActionState,
) {

    // Keep the state subscribed to window messages while this view is shown
    DisposableEffect(state){
        mainWindowState.registerListener(state)
        // The effect is keyed on state, so passing a different state object unregisters the old
        // one before the new one is registered.
        onDispose {
            mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(localZhiXingStrings.current.waitUntil, content = waitUntilActionContent(state, mainWindowState))
}
