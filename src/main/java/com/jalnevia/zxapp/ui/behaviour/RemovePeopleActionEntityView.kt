/*
 * Composable for a remove-people action entity that takes the window state and entity and emits no
 * UI.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun removePeopleActionEntityView(state: MainWindowState, entity: RemovePeopleActionEntity) {
}
