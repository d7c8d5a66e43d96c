/*
 * Lays out the profile editor as stacked collapsible panels for general fields, characteristics
 * and movement, all built from one shared state. While the view is shown, that state is registered
 * as a listener on the main window state. The movement panel appears only when the product check
 * for the save-disabling point returns false.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun peopleProfileEntityView(state: PeopleProfileEntityState) {
    // Keyed on state, so a new state unregisters the old listener before the new one is
    // registered.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CollapsiblePanel(LocalZhiXingStrings.current.general) {
            PeopleProfileColumnCells(state)(this)
        }
        CollapsiblePanel(LocalZhiXingStrings.current.characteristics) {
            with(PeopleProfileEntityViewCells(state)) { invoke() }
        }
        if (!state.mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_SAVE)) {
           CollapsiblePanel(LocalZhiXingStrings.current.movement) {
                with(PeopleProfileEntityViewRequireAssistanceCell(state)) { invoke() }
            }
        }
    }


}
