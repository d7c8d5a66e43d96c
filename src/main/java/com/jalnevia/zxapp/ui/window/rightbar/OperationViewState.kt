/*
 * Base state for a right-bar panel bound to one ToolType, which trades event messages with the
 * tool side through MainWindowState. Outgoing values go out as "uiToListener" events tagged with
 * this panel's tool type. Incoming "listenerToUI" events reach handlerToolMessage, and
 * "resetOperate" events trigger reset, only when their tool type equals this panel's. Subclasses
 * supply both handlers.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.operation.OperationScene
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class OperationViewState(
    mainWindowState: MainWindowState,
    val toolType: ToolType
) : RightViewState(mainWindowState) {


    abstract fun reset()

    /**
     * Tags the value with this panel's toolType so the listener side can tell which tool it
     * belongs to; type becomes the "name" entry.
     */
    fun sendToListener(type: String, value: Any) {
        mainWindowState.notifyEvent(
            "uiToListener",
            "type" to toolType,
            "name" to type,
            "data" to value,
        )
    }

    /**
     * 处理ToolAction传来的消息
     * @param name String
     * @param data Any
     */
    abstract fun handlerToolMessage(name: String, data: Any)

    /**
     * 接收ToolAction传来的消息
     * @param message Message
     */
    override fun handleMessage(message: Message) {
        if (message !is EventMessage) {
            return
        }
        when (message.eventName) {
            "listenerToUI" -> {
                // Each cast throws if its key is missing or holds another type, and "data" must be
                // non-null or the !! throws.
                val type: ToolType = message.customData["type"] as ToolType
                val name = message.customData["name"] as String
                val data: Any = message.customData["data"]!!
                // The same event reaches every panel, so this check keeps other tools' messages
                // out.
                if (toolType == type) {
                    handlerToolMessage(name, data)
                }
            }

            "resetOperate" -> {
                val operationScene: OperationScene = message.customData["scene"] as OperationScene
                // A scene that is not an IToolSettingListener maps to None, so only a panel whose
                // toolType is None would reset for it.
                val type = if (operationScene is IToolSettingListener) {
                    operationScene.type
                } else {
                    ToolType.None
                }
                if (toolType == type) {
                    // 清空数据
                    reset()
                }
            }
        }
    }
}
