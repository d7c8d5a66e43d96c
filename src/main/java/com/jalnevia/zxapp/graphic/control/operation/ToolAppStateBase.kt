/*
 * Shared base for tools that move or copy the selected nodes through a preview mesh. Three pieces
 * of state drive it: meshInited gates every call into the preview's ToolPreviewBase component,
 * position passes new control positions to that component, and selectedMode keeps the UI and the
 * preview in step. update calls the subclass's createMesh on every frame until the mesh counts as
 * initialised, and setting a non-null position is one way this happens. UI commands and finishTool
 * act on the preview, and a finishable, non-empty result is broadcast as "onTransformToolFinish".
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewBase
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.graphic.control.notifyEvent
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent

abstract class ToolAppStateBase : ToolOperationController(), IToolSettingListener {
    protected lateinit var targetNodes: List<Node>
    /**
     * A non-null value marks the mesh initialised and passes the point to onPositionChange; null
     * only clears the field and leaves meshInited unchanged.
     */
    protected var position: Vector3f? = null
        set(value) {
            field = value
            value?.let {
                meshInited = true
                onPositionChange(it)
            }
        }
    /**
     * The UI hears only real changes, but once the mesh is initialised the preview receives the
     * mode on every assignment.
     */
    protected var selectedMode = ToolMode.Move
        set(value) {
            if (field != value) {
                sendToUI("mode", value)
            }
            field = value
            executeToolPreviewBase {
                it.toolMode = value
            }
        }

    protected open lateinit var previewMesh: Node
    private var isFinished = false
    protected var meshInited = false
    override fun sendToUI(s: String, o: Any) {
        super<IToolSettingListener>.sendToUI(s, o)
    }

    /**
     * Runs the block on the first ToolPreviewBase of the preview mesh; it skips the block before
     * initialisation or when the mesh has no such component.
     */
    protected fun executeToolPreviewBase(block: (ToolPreviewBase) -> Unit) {
        if (meshInited) {
            previewMesh.components.filterIsInstance<ToolPreviewBase>()
                .firstOrNull()?.let {
                    block(it)
                }
        }
    }


    /**
     * Keeps every node whose shape is not a DwgShape; a node without a ModelShapeComponent yields
     * null and is kept.
     */
    private fun nodeFilter(nodeLList: List<Node>): List<Node> {
        return nodeLList.asSequence().filter { node ->
            val shape =
                node.components.filterIsInstance<ModelShapeComponent>().firstOrNull()?.modelShape
            shape !is DwgShape
        }.toList()
    }

    override fun onStart() {
        position = null
        // meshInited is cleared before selectedMode is reset, so the setter cannot reach a preview
        // left over from an earlier run.
        meshInited = false
        isFinished = false
        selectedMode = ToolMode.Move
        // The PickupController's current selection becomes the target list; throws when that
        // controller is missing.
        scene.controllers.firstOrNull { it is PickupController }
            ?.let {
                it as PickupController
                targetNodes = it.currentSelectedNodeList
            } ?: throw IllegalArgumentException("${PickupController::class} don't exist!")
    }

    override fun onReset() {
        position = null
        executeToolPreviewBase {
            it.restoreEditNode()
            it.clearComponent()
        }
        isFinished = false
    }

    override fun onEnd() {
        position = null
        executeToolPreviewBase {
            it.restoreEditNode()
            it.clearComponent()
            // The mesh is detached and meshInited cleared only inside this block, so neither
            // happens when no ToolPreviewBase is reachable.
            previewMesh.removeFromParent()
            meshInited = false
        }
        selectedMode = ToolMode.Move
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage) {
            when (message.eventName) {
                "onNodeSelect", "onNodeUnSelect" -> {
                    scene.controllers.firstOrNull { it is PickupController }
                        ?.let {
                            it as PickupController
                            // The enabled state changes only when the event carries at least one
                            // non-DWG node, and it then follows whether anything is still
                            // selected.
                            nodeFilter(message.customData["nodes"] as List<Node>).let { filtered ->
                                if (filtered.isNotEmpty()) {
                                    enableOperate(it.currentSelectedNodeList.isNotEmpty())
                                }
                            }
                        } ?: throw IllegalArgumentException("${PickupController::class} don't exist!")
                }
                else -> {}
            }
        }
    }

    override fun update(tpf: Float) {
        super.update(tpf)
        // createMesh is tried again on each frame until something sets meshInited.
        if (!meshInited) {
            createMesh()
        }
    }

    protected abstract fun createMesh()


    override fun uiSend(name: String, data: Any) {
        when (name) {
            "cancel" -> {
                cancelOperate()
            }

            "finishTool" -> {
                finishTool()
            }

            "applyTransform" -> { if (!meshInited) createMesh(); executeToolPreviewBase { it.setUITransform(data as Matrix4f) } }

            "copyCount" -> { if (!meshInited) createMesh(); executeToolPreviewBase { it.duplicateNum = data as Int } }
        }
    }

    protected fun finishTool() {
        executeToolPreviewBase {
            // The event is sent only when the preview reports finishable and its result is
            // non-empty; finishOperate runs in every case, even when no preview is reachable.
            if (it.finishable) {
                val list = it.result
                isFinished = true
                if (list.isNotEmpty())
                    notifyEvent(
                        "onTransformToolFinish",
                        "mode" to selectedMode,
                        "list" to list
                    )
            }
        }
        finishOperate()
    }


    protected open fun onPositionChange(position: Vector3f) {
        executeToolPreviewBase {
            it.clearUIState()
            it.updateControlPosition(position)
            // The UI learns after each move whether translation is allowed at the new position.
            sendToUI("isTranslateAble", it.isTranslateAble())
        }
    }




    protected val currentPoint: Vector3f get() {

        val controller =
            scene.controllers.firstOrNull { it is SmartCursorController }
                ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
        // Returns a clone of the smart cursor's intersection point; throws when no
        // SmartCursorController is registered.
        return (controller as SmartCursorController).currentPoint.intersectionPoint.clone()
    }
}
