/*
 * Keeps the latest status message as observable Compose state, set only by matching window events
 * and remembered across recompositions.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.ui.window.IMessageState

class StateBarState : IMessageState {
    val message = mutableStateOf<RSMessage?>(null)

    override fun handleMessage(message: Message) {
        if(message is EventMessage && message.eventName == "updateStateMessage"){
            // The entry must be a non-null RSMessage or the cast throws; any other message leaves
            // the shown text unchanged.
            this.message.value = message.customData["message"] as RSMessage
        }
    }

}

@Composable
fun rememberStateBarState() = remember {
    StateBarState()
}
