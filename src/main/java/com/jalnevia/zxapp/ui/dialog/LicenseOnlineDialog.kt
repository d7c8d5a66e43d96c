/*
 * Opens a small untitled, non-resizable dialog centered on screen. Its body comes from
 * LicenseOnlineDialogPopupContent, built from this dialog, a remembered text state and the close
 * callback. Closing, through the window or that callback, reports an empty string.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.ui.license.LicenseViewState
import com.jalnevia.zxapp.ui.window.MainWindowState

class LicenseOnlineDialog(mainWindowState: MainWindowState) : Dialog<String>(mainWindowState) {

    /**
     * Nothing in this class assigns it, so it must be set from outside before any code reads it,
     * or lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var licenseViewState: LicenseViewState

    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // Remembered so the typed text survives recomposition while the dialog stays open.
        val textValue = remember { mutableStateOf("") }
        val onCloseRequest = { state.onResult("") }
        DialogWindow(
            onCloseRequest = onCloseRequest,
            icon = painterResource("icons/icon_title_green.png"),
            title = "",
            resizable = false,
            state = rememberDialogState(
                position = WindowPosition(Alignment.Center),
                size = DpSize(219.dp, 156.dp)
            ),
            content = LicenseOnlineDialogPopupContent(this, textValue, onCloseRequest)
        )
    }
}
