/*
 * Renders a one-line status text that changes whenever the main window state passes a status
 * message to this bar's remembered listener.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun StateBar(mainWindowState: MainWindowState) {
    val stateBarState = rememberStateBarState()
    // Keyed on the remembered state, so registration happens once per instance; disposal
    // unregisters it, so the window keeps no stale listener.
    DisposableEffect(stateBarState) {
        mainWindowState.registerListener(stateBarState)
        onDispose {
            mainWindowState.unregisterListener(stateBarState)
        }
    }
    Row {
        stateBarState.message.value?.let {
            Text(
                text = it.msg,
                modifier = Modifier.align(Alignment.CenterVertically),
                fontSize = 12.sp
            )

        }
    }
}
