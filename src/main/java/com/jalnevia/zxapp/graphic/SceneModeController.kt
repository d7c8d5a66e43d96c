/*
 * Routes event messages that start, reset or end operations and that report selection changes, and
 * keeps shape states and the edit mode in step with the current selection. Operation events take
 * an OperationScene from the message's custom data and act only if it is also an
 * OperationController. Selection events compare the pickup controller's selection with selectList,
 * the selection from the previous selection event. Scene.currentMode reads the mode from
 * SceneModeHelper.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.graphic.control.operation.OperationController
import com.jalnevia.zxapp.graphic.control.operation.OperationScene
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeState
import com.jalnevia.zxapp.model.entity.geometry.edit.EditController
import com.jalnevia.engine.scene.Scene

class SceneModeController : Controller(), IMessageController {

    /**
     * Selection from the last selection event, kept so that only nodes that have left the
     * selection are reset to Normal.
     */
    private var selectList: List<Node> = emptyList()

    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when(message.eventName){
                "startOperate"->{
                    // A missing or non-OperationScene "scene" entry throws at this cast.
                    val operationScene = message.customData["scene"] as OperationScene
                    if(operationScene !is OperationController)
                        return
                    // An operation that is already enabled is not restarted; other enabled
                    // operations are ended before this one starts and its mode is entered.
                    if (!operationScene.enabled) {
                        scene.controllers.filterIsInstance<OperationController>().filter { it != operationScene && it.enabled }.forEach {
                            it.endOperate()
                        }
                        operationScene.startOperate()
                        SceneModeHelper.enterMode(operationScene.sceneMode)
                    }
                }
                "resetOperate"->{
                    val operationScene = message.customData["scene"] as OperationScene
                    if(operationScene !is OperationController)
                        return
                    operationScene.resetOperate()
                }
                "endOperate"->{
                    val operationScene = message.customData["scene"] as OperationScene
                    if(operationScene !is OperationController)
                        return
                    // Ending an operation that is already disabled does nothing, so its mode is
                    // not exited twice.
                    if (operationScene.enabled) {
                        operationScene.endOperate()
                        SceneModeHelper.exitMode(operationScene.sceneMode)
                    }
                }
                "onNodeUnSelect", "onNodeSelect"->{
                    // Throws if the scene has no PickupController; the same holds for
                    // EditController below.
                    var pickupController = (scene.controllers.firstOrNull{it is PickupController} ?: throw IllegalArgumentException("${PickupController::class} don't exist!")) as PickupController
                    val currentSelectedNodeList = pickupController.currentSelectedNodeList
                    val editController = (scene.controllers.firstOrNull{it is EditController} ?: throw IllegalArgumentException("${EditController::class} don't exist!")) as EditController
                    // clear
                    selectList.filter{!currentSelectedNodeList.contains(it)}.forEach{
                        it.getComponent<ModelShapeComponent>()?.modelShape?.state = ModelShapeState.Normal
                    }
                    selectList = currentSelectedNodeList
                    // enter edit mode for a single shape that is not an imported geometry
                    if(selectList.size == 1
                        && selectList.first().getComponent<ModelShapeComponent>()?.modelShape?.let {
                            (scene!! as MainScene).domain.importGeometryManager.findGeometry(it) != null
                        } == false
                    ){
                        val node = selectList.first()
                        node.getComponent<ModelShapeComponent>()?.modelShape?.state = ModelShapeState.Select
                        editController.active(node)
                        SceneModeHelper.enterMode(SceneMode.EDIT)
                    }else{
                        // multi select
                        selectList.forEach{
                            it.getComponent<ModelShapeComponent>()?.modelShape?.state = ModelShapeState.MultiSelect
                        }
                        editController.deActive()
                        SceneModeHelper.exitMode(SceneMode.EDIT)
                    }
                }
            }
        }
    }


    override fun initialize() {
    }

    override fun cleanup() {
    }

}

/**
 * Current scene mode
 * */
val Scene.currentMode: SceneMode get() {
    // The receiver scene is not used; the mode comes from SceneModeHelper.
    return SceneModeHelper.currentMode()
}
