/*
 * Shows a dialog window centred on screen at 384 by 330 dp, titled with the localized model error
 * tips string, whose content renders the error and tip lists of a SimulationCheckDialogState. A
 * close request only sets MainWindowState.simulationCheckDialogState to null. When the content
 * leaves the composition, the state is unregistered from its own mainWindowState.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
fun simulationCheckDialog(state: SimulationCheckDialogState) {
    // Both scroll states are remembered outside the window content and passed down, so each list
    // keeps its own scroll position across recompositions.
    val errorListState = rememberScrollState()
    val tipsListState = rememberScrollState()
    DialogWindow(
        onCloseRequest = {
            MainWindowState.simulationCheckDialogState.value = null
        },
        state = rememberDialogState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(384.dp, 330.dp)
        ),
        title = LocalZhiXingStrings.current.modelErrorTips,
        icon = painterResource("icons/icon_title_green.png"),
        content = {
            // Stop receiving messages once the dialog leaves the composition
            DisposableEffect(Unit) {
                onDispose {
                    state.mainWindowState.unregisterListener(state)
                }
            }
            simulationCheckDialogContent(
                state = state,
                errorListState = errorListState,
                tipsListState = tipsListState,
            )
        },
    )
}
