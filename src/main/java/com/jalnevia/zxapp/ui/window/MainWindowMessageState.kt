/*
 * Forwards each incoming message to every manager in the domain's receive list, in list order,
 * through its UI handler.
 */
package com.jalnevia.zxapp.ui.window

import com.jalnevia.zxapp.framework.message.Message

class MainWindowMessageState(private val mainWindowState: MainWindowState) : IMessageState {
    override fun handleMessage(message: Message) {
        mainWindowState.domain.receiveMessageManagerList.forEach { messageManger ->
            messageManger.handlerMessageInUI(message)
        }
    }
}
