/*
 * Shows a save team's properties in a collapsible panel titled with the localized
 * assisted-evacuation-team string. The state is registered as a main-window listener while the
 * view is composed.
 */
package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun saveTeamEntityView(
    state: SaveTeamEntityState,
) {
    val entity = state.entity as SaveTeamEntity
    // Keyed on state, so a new state object unregisters the old one before registering itself.
    // Leaving composition always unregisters.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(
        title = localZhiXingStrings.current.assistedEvacuationTeam,
        content = SaveTeamEntityPanelContent(state),
    )
}
