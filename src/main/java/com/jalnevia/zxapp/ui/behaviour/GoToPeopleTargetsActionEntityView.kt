/*
 * Shows a collapsible panel, titled with the localized occupant-target string, that holds one row
 * with the priority preference selector and one row with the distance preference selector for a
 * go-to-people-targets action. The state is registered with the main window only while the panel
 * is in composition.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun goToPeopleTargetsActionEntityView(
    mainWindowState: MainWindowState,
    state: GoToPeopleTargetActionState,
) {
    // Keep the action state subscribed to window messages while this view is shown
    DisposableEffect(state) {
        // The effect is keyed on state, so if a different state instance is passed in, the old one
        // is unregistered before the new one is registered.
        mainWindowState.registerListener(state)
        onDispose {
            mainWindowState.unregisterListener(state)
        }
    }

    val zhiXingStrings = localZhiXingStrings.current
    CollapsiblePanel(
        title = zhiXingStrings.occupantTarget,
    ) {
        GoToPeopleTargetsActionEntityViewContent(state, mainWindowState)
    }

}

@Composable
private fun GoToPeopleTargetsActionEntityViewContent(
    state: GoToPeopleTargetActionState,
    mainWindowState: MainWindowState,
) {
    Row {
        GoToPeopleTargetsPriorityPreferSelector(state, mainWindowState)
    }
    Row {
        GoToPeopleTargetsDistancePreferSelector(state, mainWindowState)
    }
}
