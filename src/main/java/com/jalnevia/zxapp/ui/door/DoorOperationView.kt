/*
 * Shows the collapsible door-creation panel and ties the state's listener registration to how long
 * this composable stays in the composition.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun doorOperationView(state: DoorOperationState) {
    // Keyed on state, so a new state object first resets and unregisters the old one, then
    // registers the new one.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.reset()
            state.mainWindowState.unregisterListener(state)
        }
    }
    val strings = localZhiXingStrings.current
    CollapsiblePanel(
        title = strings.createDoor,
        content = DoorOperationColumnContent(state),
    )
}
