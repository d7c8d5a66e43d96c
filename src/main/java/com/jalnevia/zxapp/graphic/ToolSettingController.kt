/*
 * Relays tool-setting values in both directions between the UI and the scene's operation
 * controllers. Both directions use events whose customData holds the keys "type", "name" and
 * "data". Incoming "uiToListener" events go to matching listeners, and sendToUI emits
 * "listenerToUI" events.
 */
package com.jalnevia.zxapp.graphic

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.notifyEvent
import com.jalnevia.zxapp.graphic.control.operation.OperationController

/**
 * 工具设置控制器
 * 将监听器的数据发送到UI
 * 接收UI数据，在scene.controllers内找到已启用的OperationController，
 * 并调用其中类型匹配的IToolSettingListener的uiSend(String, Any)
 */
class ToolSettingController : Controller(), IMessageController {
    override fun initialize() {
    }

    override fun cleanup() {
    }

    /**
     * The casts throw if an entry is missing or has another type. Only enabled
     * OperationControllers that also implement IToolSettingListener and have the same ToolType
     * receive the value, so a disabled tool gets nothing.
     */
    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            if (message.eventName == "uiToListener") {
                val type = message.customData["type"] as ToolType
                val name = message.customData["name"] as String
                val data = message.customData["data"] as Any

                scene.controllers.filterIsInstance<OperationController>().filter { it.enabled }
                    .filterIsInstance<IToolSettingListener>()
                    .forEach {
                        if (it.type == type) {
                            it.uiSend(name, data)
                        }
                    }
            }
        }
    }

    /**
     * Uses the same three keys that handleMessage reads, so the UI can treat both directions
     * alike.
     */
    fun sendToUI(type: ToolType, name: String, data: Any) {
        notifyEvent(
            "listenerToUI",
            Pair("type", type),
            Pair("name", name),
            Pair("data", data)
        )
    }
}
