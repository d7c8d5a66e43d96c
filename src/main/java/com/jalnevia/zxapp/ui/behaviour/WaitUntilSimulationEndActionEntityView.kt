/*
 * Declares a composable view that takes the main window state and a
 * WaitUntilSimulationEndActionEntity.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun waitUntilSimulationEndActionEntityView(
    state: MainWindowState,
    entity: WaitUntilSimulationEndActionEntity
) {

}
