/*
 * Sends named UI data from a listener through the scene's ToolSettingController, tagged with the
 * listener's tool type.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.scene.control.Controller

interface IToolSettingListener {

    val type: ToolType

    fun uiSend(name: String, data: Any)

    fun sendToUI(name: String, data: Any) {
        // Only Controller implementers can reach a scene; a missing ToolSettingController throws.
        if (this is Controller) {
            val controller = scene.controllers.find {
                it is ToolSettingController
            } ?: throw IllegalArgumentException("${ToolSettingController::class} don't exist!")
            val settingController = controller as ToolSettingController

            settingController.sendToUI(type,name,data)
        }
    }
}
