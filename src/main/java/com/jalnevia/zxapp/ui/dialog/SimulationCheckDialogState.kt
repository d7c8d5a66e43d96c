/*
 * Holds the dialog's error and tip strings in snapshot lists that Compose observes, and implements
 * IMessageState so a MainWindowState can hold it as a listener.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState

class SimulationCheckDialogState(
    val mainWindowState: MainWindowState
) : IMessageState {

    val errorList: SnapshotStateList<String> = mutableStateListOf<String>()
    val tipsList: SnapshotStateList<String> = mutableStateListOf<String>()

    override fun handleMessage(message: Message) {
    }


    /**
     * Defaults to a no-op, so invoking it before assignment does nothing.
     */
    var callBack: () -> Unit = {}
}
