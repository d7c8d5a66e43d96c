/*
 * Appends each received message to the main scene's message list, without processing it here.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver

class MainSceneMessageReceiver(private val scene: MainScene) : MessageReceiver {

    override fun receive(message: Message) {
        scene.listOfMessage.add(message)
    }
}
