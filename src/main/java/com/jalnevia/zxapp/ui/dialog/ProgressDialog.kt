/*
 * Shows a fixed-size progress window that is centered, undecorated and transparent, and feeds it
 * updates through a buffered channel. Code doing the work takes the lambda from receiveHandle and
 * calls it with ProgressInfo values. The composable copies each value into state and ends the
 * dialog once an update reports done.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.common.ui.ProgressInfo
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlinx.coroutines.channels.Channel

internal class ProgressDialog(mainWindowState: MainWindowState) : Dialog<Unit>(mainWindowState) {
    var title: String = ""
    var initInfo: ProgressInfo? = null
    /**
     * With capacity 100, trySend drops an update when the buffer is full instead of suspending the
     * sender.
     */
    private val progressChannel = Channel<ProgressInfo>(100)
    fun receiveHandle(): (ProgressInfo) -> Unit {
        return { progress ->
            progressChannel.trySend(progress)
        }
    }

    @Composable
    override fun popupDialog(state: DialogState<Unit>) {
        // initInfo seeds the first frame; without it the bar starts at 0.0.
        val info = remember { mutableStateOf(initInfo ?: ProgressInfo(0.0)) }
        // Launched once per dialog state and cancelled when the dialog leaves the composition; the
        // channel itself stays open for the next showing.
        LaunchedEffect(state) {
            for (it in progressChannel) {
                info.value = it
                if (info.value.done) {
                    // Cleared so the next showing does not start from a finished value.
                    initInfo = null
                    state.onResult(Unit)
                }
            }
        }

        DialogWindow(
            onCloseRequest = {},
            state = rememberDialogState(
                position = WindowPosition(Alignment.Center),
                size = DpSize(500.dp, 100.dp)
            ),
            undecorated = true,
            transparent = true,
            resizable = false
        ) { ProgressDialogContent(this@ProgressDialog, info) }
    }
}
