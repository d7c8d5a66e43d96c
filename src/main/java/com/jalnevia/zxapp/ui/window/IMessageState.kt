/*
 * Lets a UI state receive framework messages through one handler method.
 */
package com.jalnevia.zxapp.ui.window

import com.jalnevia.zxapp.framework.message.Message

interface IMessageState {
    fun handleMessage(message: Message)
}
