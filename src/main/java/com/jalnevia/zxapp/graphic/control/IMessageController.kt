/*
 * Defines how controllers receive messages and adds Controller helpers that cast the scene to
 * MainScene and forward events to its domain.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.MainScene

interface IMessageController{
    /**
     * 处理接收到的消息
     */
    fun handleMessage(message: Message)
}

val Controller.mainScene get() = scene!! as MainScene

fun Controller.notifyEvent(eventName: String, vararg args: Pair<String, Any>) {
    (scene!! as MainScene).domain.notifyEvent(eventName, *args)
}
