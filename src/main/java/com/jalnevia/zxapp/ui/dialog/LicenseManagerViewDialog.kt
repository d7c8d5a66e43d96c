/*
 * Hosts the license-management view in a centered, non-resizable 500 by 450 dp dialog, using the
 * license state held by the main window state. The close handler returns an empty string as the
 * dialog result and then checks that same state for activation.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.system.exitProcess

class LicenseManagerViewDialog(mainWindowState: MainWindowState) :
    Dialog<String>(mainWindowState) {
    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // Read once here so the close handler and LicenseManageView share one state object, so any
        // change the view makes to isAuthed is what the close check sees.
        val licenseState = mainWindowState.licenseViewState
        DialogWindow(
            onCloseRequest = {
                state.onResult("")
                // Closing the dialog without an activated license quits the application.
                if (!licenseState.isAuthed.value) {
                    exitProcess(1)
                }
            },
            icon = painterResource("icons/icon_title_green.png"),
            title = LocalZhiXingStrings.current.accountActivationMainInterface,
            resizable = false,
            state = rememberDialogState(
                position = WindowPosition(Alignment.Center),
                size = DpSize(500.dp, 450.dp)
            ),
        ) {
            Scaffold {
                Column(modifier = Modifier.padding(it)) {
                    LicenseManageView(licenseState)
                }
            }
        }
    }
}
