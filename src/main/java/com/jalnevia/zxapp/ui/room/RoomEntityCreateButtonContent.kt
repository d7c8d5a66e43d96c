/*
 * Renders the room entity's create button, aligned to the right end of a full-width box. A click
 * opens the elevator creation dialog by storing a new dialog state, built from the room entity, in
 * the shared MainWindowState field.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.dialog.CreateElevatorDialogState
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
internal fun ColumnPanelScope.RoomEntityCreateButtonContent(state: RoomEntityState) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        ZXStandardButtonGreen(
            LocalZhiXingStrings.current.create,
            remember(state) {
                {
                    // A dialog state that is already set is left as it is, so a second click while
                    // the dialog is open does not replace it.
                    if (MainWindowState.createElevatorDialogState.value == null) {
                        MainWindowState.createElevatorDialogState.value =
                            CreateElevatorDialogState(state.roomEntity)
                    }
                }
            }, true
        )
    }
}
