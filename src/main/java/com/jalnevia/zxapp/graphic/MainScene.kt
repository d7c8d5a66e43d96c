/*
 * Builds the main 3D scene. It draws three coloured axis arrows, registers a fixed set of
 * controllers, and keeps a gizmo viewport turned with the main camera. Domain messages are queued
 * in a synchronized list as they arrive, then drained in onUpdate once every controller reports
 * initialized. Delete and transform-tool events become commands collected from each receive
 * manager and run as one union command, while other messages go to the managers. Every message is
 * then offered to controllers that implement IMessageController.
 */
package com.jalnevia.zxapp.graphic

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.shape.Arrow
import com.jalnevia.zxapp.GizmoViewport
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.cmd.UnionDeleteCommand
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewResult
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.Mesh2DViewController
import com.jalnevia.zxapp.graphic.control.PickupController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.graphic.control.operation.WayPointController
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.edit.EditController
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.simulation.SimulationController
import com.jalnevia.zxapp.graphic.engine.component.ZXGeomComponent
import java.util.Collections
import com.jalnevia.engine.adapter.IEngine
import com.jalnevia.zxapp.graphic.control.operation.OperationScene
import com.jalnevia.zxapp.ui.window.maincontent.RSMessage

class MainScene (
    val domain: Domain,
) : Scene() {

    /**
     * Filled by the receiver registered in init and emptied in onUpdate; any code that iterates it
     * must hold its lock.
     */
    internal val listOfMessage = Collections.synchronizedList(mutableListOf<Message>())

    //背景与GIZMO
    private val gizmoViewport = GizmoViewport(0,0)
    private val config = SceneColorConfig()
    /**
     * Turned true on the first onUpdate so the colours in config are copied to the background and
     * gizmo once rather than every frame.
     */
    private var configInit = false

    init {
        // Messages are queued here and handled on the graphics thread in onUpdate
        domain.registerMessageReceiver(object : MessageReceiver {
            override fun receive(message: Message) {
                listOfMessage.add(message)
            }
        })
        // The gizmo viewport is added at construction, before initialize, so it exists when
        // onUpdate first syncs its colours and rotation.
        addViewport(gizmoViewport)
    }

    /**
     * Returns the first SceneController's preview root; throws IllegalArgumentException when no
     * SceneController is registered, for example before initialize has run.
     */
    fun getPreviewNode(): Node{
        val sceneController = controllers.firstOrNull { it is SceneController }
        return if(sceneController != null) {
            (sceneController as SceneController).previewRoot
        }else{
            throw IllegalArgumentException("${SceneController::class} don't exist!")
        }
    }

    /**
     * Copies the configured background into the scene's backgroundColor and hands the whole config
     * to the gizmo viewport.
     */
    private fun syncColorConfig(){
        super.backgroundColor.set(config.background)
        gizmoViewport.refreshConfig(config)
    }

    /**
     * Creates T through its no-argument constructor, made accessible so a private constructor also
     * works, binds it to this scene and appends it; since `it is T` also matches subclasses, a
     * second T or any subtype of T already present makes this throw.
     */
    private inline fun <reified T : Controller> registerController(){
        val exist = controllers.any { it is T }
        if (exist) {
            throw IllegalArgumentException("registerController fail!!! Type ${T::class} already exist!")
        } else {
            val controller = T::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            controller.scene = this
            controllers.add(controller)
        }
    }

    override fun initialize() {

        // Three arrows along +X, +Y and +Z, coloured red, green and blue, under one node named
        // "arrows".
        root {
            addChild {
                node("arrows") {
                    geomComponent {
                        addDrawable(ShapeDrawable(Arrow(Vector3f.UNIT_X)).also {
                            it.material = ColorMaterial(ColorRGBA.red)
                        })
                        addDrawable(ShapeDrawable(Arrow(Vector3f.UNIT_Y)).also {
                            it.material = ColorMaterial(ColorRGBA.green)
                        })
                        addDrawable(ShapeDrawable(Arrow(Vector3f.UNIT_Z)).also {
                            it.material = ColorMaterial(ColorRGBA.blue)
                        })
                    }
                }
            }
        }
        //注册控制器
        registerController<CameraController>()
        // The controllers list keeps this registration order, and handleMessage offers messages to
        // IMessageController instances in that same order.
        registerController<SceneController>()
        registerController<SceneModeController>()
        registerController<PickupController>()
        registerController<SmartCursorController>()
        registerController<EditController>()
        registerController<ToolSettingController>()
        registerController<Mesh2DViewController>()
        registerController<SimulationController>()
        registerController<WayPointController>()
    }

    override fun onUpdate(delta: Float) {

        if(!configInit){
            configInit = true
            syncColorConfig()
        }

        // Runs every frame, before the message check below, so the gizmo follows the camera even
        // while messages are held back.
        gizmoViewport.syncRotate(mainCamera.rotation)

        // Iterating a Collections.synchronizedList is not atomic on its own; holding its lock here
        // keeps the receiver thread from adding while forEach runs, which would otherwise throw
        // ConcurrentModificationException or drop a message between forEach and clear.
        // Messages wait for the controllers that take them: the scene initializes them after
        // onUpdate, so on the first frame (the new project's messages) they are not ready yet.
        if (controllers.any { !it.initialized }) return
        synchronized(listOfMessage){
            listOfMessage.forEach { handleMessage(it) }
            listOfMessage.clear()
        }

    }

    /**
     * Each instanced ZXGeomComponent refreshes its instance data first, then the domain's GPU
     * instancing manager updates, so the manager works from this frame's component values.
     */
    override fun afterSceneComponentsUpdate(delta: Float) {
        ZXGeomComponent.instancingComs.forEach {
            it.updateInstance()
        }
        domain.gpuInstancingManager.update()
    }

    override fun activeGizmo(active: Boolean){
        gizmoViewport.setVisible(active)
    }

    private fun handleMessage(message: Message){
        val list = domain.receiveMessageManagerList

        // All managers' delete commands are merged into one UnionDeleteCommand; an empty items
        // list is skipped, and if no manager returns a command the union stays empty and history
        // is left untouched.
        if(message is EventMessage && message.eventName == "onItemDelete"){
            @Suppress("UNCHECKED_CAST")
            val items = message.customData["items"] as List<EntityItem>
            if(items.isNotEmpty()) {
                val cmdList = mutableListOf<Command>()
                list.forEach { man ->
                    man.createDeleteCommand(items).forEach { cmd ->
                        cmdList.add(cmd)
                    }
                }
                val union = UnionDeleteCommand(cmdList)
                if(union.unionSize > 0) {
                    domain.historyCommandManager.executeCommand(union)
                }
            }

        }else if(message is EventMessage && message.eventName == "onTransformToolFinish"){
            // Both casts throw if "mode" or "list" is absent or of another type; as with deletes,
            // the union is only executed when at least one manager added a command.
            val toolMode = message.customData["mode"] as ToolMode
            @Suppress("UNCHECKED_CAST")
            val resultList = message.customData["list"] as List<ToolPreviewResult>

            val union = UnionCommand()
            list.forEach { man ->
                man.createToolCommand(toolMode,resultList).forEach { cmd ->
                    union.addCommand(cmd)
                }
            }
            if(union.unionSize > 0) {
                domain.historyCommandManager.executeCommand(union)
            }
        }else{
            // Any other message goes to every receive manager through handlerMessageInGraphics.
            list.forEach { man ->
                man.handlerMessageInGraphics(message)
            }
        }

        // Runs after whichever branch above was taken, so delete and transform events reach the
        // controllers as well as the managers.
        controllers.filterIsInstance<Controller>().forEach {
            if(it is IMessageController) it.handleMessage(message)
        }

    }

}

/**
 * Requires a running scene that is a MainScene: `!!` throws when there is none and the cast throws
 * for another scene type; an OperationScene that is not a Controller is silently not registered.
 */
fun IEngine.registerOperationScene(operationScene: OperationScene) {
    val mainScene = this.runningScene!! as MainScene
    if (operationScene is Controller){
        mainScene.registerController(operationScene)
    }
}

val IEngine.cameraViewMode:CameraController.ViewMode
    get() {
        // Throws IllegalArgumentException when the running scene has no CameraController.
        val controller = this.runningScene.controllers.find {
            it is CameraController
        } ?: throw IllegalArgumentException("${CameraController::class} don't exist!")

        return (controller as CameraController).viewMode
    }

/**
 * Wraps plain text in an RSMessage, with the level defaulting to INFO.
 */
fun MainScene.updateState(message:String,level: RSMessage.Level = RSMessage.Level.INFO){
    updateState(RSMessage(level, message))
}

fun MainScene.updateState(message:RSMessage){
    // Posted as the "updateStateMessage" event with the RSMessage under the key "message".
    domain.notifyEvent("updateStateMessage","message" to message)
}
