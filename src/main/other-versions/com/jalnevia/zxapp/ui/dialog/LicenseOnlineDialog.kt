/*
 * Prompts for an activation code in a small centered dialog and tries to activate it online
 * through licenseViewState. The text field both shows and updates a remembered text state. The
 * button launches activation on the main window's coroutine scope and closes the dialog only when
 * activeOnline returns true. Both success and dismissal report an empty string as the result.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.ui.license.LicenseViewState
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlinx.coroutines.launch

class LicenseOnlineDialog(mainWindowState: MainWindowState) : Dialog<String>(mainWindowState) {

    /**
     * Must be set before the button is pressed, because the click handler reads it inside the
     * launched coroutine.
     */
    lateinit var licenseViewState: LicenseViewState

    @Composable
    override fun popupDialog(state: DialogState<String>) {
        // Remembered, so the typed code survives recomposition for as long as the dialog stays in
        // composition.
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
        ) {
            Scaffold {
                Column(modifier = Modifier.padding(it).fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("输入激活码：")
                    // Each edit is written straight back into textValue, which is the value this
                    // field shows, so the state always holds exactly what was typed.
                    TextField(
                        value = textValue.value,
                        singleLine = true,
                        onValueChange = { value ->
                            textValue.value = value
                        }
                    )
                    Text("激活状态：未激活")
                    Button(modifier = Modifier.align(Alignment.CenterHorizontally), onClick = {
                        mainWindowState.scope.launch {
                            if (licenseViewState.activeOnline(textValue.value)) {
                                onCloseRequest()
                            }
                        }
                    }) {
                        Text(text = "激活")
                    }
                }
            }
        }
    }
}
