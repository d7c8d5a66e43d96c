@file:JvmName("MainSceneKt")

package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.adapter.IEngine
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.operation.OperationScene
import com.jalnevia.zxapp.ui.window.maincontent.RSMessage

fun IEngine.registerOperationScene(operationScene: OperationScene) {
    // Throws if no scene is running or if the running scene is not a MainScene.
    val mainScene = this.runningScene!! as MainScene
    // An OperationScene that is not also a Controller is silently not registered.
    if (operationScene is Controller){
        mainScene.registerController(operationScene)
    }
}

val IEngine.cameraViewMode:CameraController.ViewMode
    get() {
        val controller = this.runningScene.controllers.find {
            it is CameraController
        } ?: throw IllegalArgumentException("${CameraController::class} don't exist!")

        return (controller as CameraController).viewMode
    }

/**
 * Level defaults to INFO when none is given.
 */
fun MainScene.updateState(message:String,level: RSMessage.Level = RSMessage.Level.INFO){
    updateState(RSMessage(level, message))
}

fun MainScene.updateState(message:RSMessage){
    domain.notifyEvent("updateStateMessage","message" to message)
}
