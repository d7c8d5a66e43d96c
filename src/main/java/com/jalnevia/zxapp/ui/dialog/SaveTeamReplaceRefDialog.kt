/*
 * Shows a centered, fixed-size, non-resizable dialog window whose body is
 * SaveTeamReplaceRefDialogContent. Closing it from the window control answers false through the
 * state's res and clears the shared dialog state held in MainWindowState.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun saveTeamReplaceRefDialog(state: SaveTeamReplaceRefDialogState) {
    var currentView = 1
    // Remembered per state, so recompositions reuse one close handler; a different state object
    // gets a fresh one.
    val onClose = remember(state) {
        {
            // Answers false first, then clears the shared reference that holds this dialog's
            // state.
            state.res.complete(false)
            MainWindowState.saveTeamReplaceRefDialogState.value = null
        }
    }
    DialogWindow(
        icon = painterResource("icons/icon_title_green.png"),
        onCloseRequest = onClose,
        resizable = false,
        title = LocalZhiXingStrings.current.assistedEvacuationTeamInUse,
        state = rememberDialogState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(325.dp, 160.dp)
        ),
        content = {
            SaveTeamReplaceRefDialogContent(currentView, state)
        }
    )
}
