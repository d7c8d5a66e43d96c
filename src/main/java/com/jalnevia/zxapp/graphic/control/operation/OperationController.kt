/*
 * Base class for interactive scene operations, driven from outside through startOperate,
 * endOperate and resetOperate. Each of these toggles the smart cursor magnet, calls the matching
 * subclass hook and sets enabled. Subclasses report back only through the finishOperate,
 * cancelOperate and enableOperate events, each carrying this controller under "scene". Menu items
 * added through the contextMenu block are published to menuQueue when an operation starts and
 * cleared when it ends. pickUpInfoFromScene turns a mouse event into a base point and an optional
 * target shape.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.SceneMode
import com.jalnevia.zxapp.graphic.control.IMessageController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.control.notifyEvent
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.model.entity.geometry.ModelShape
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import com.jalnevia.zxapp.ui.window.maincontent.ContextMenuData
import com.jalnevia.zxapp.ui.window.maincontent.menuQueue
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class OperationController : Controller(), IMessageController, OperationScene {
    private val contextMenu = ContextMenu()
    abstract val sceneMode: SceneMode
    /**
     * Looked up again on every access, so start, end and reset all throw unless a
     * SmartCursorController is registered in the scene.
     */
    val smartCursorController: SmartCursorController get() = scene.controllers.firstOrNull { it is SmartCursorController }
        ?.let { it as SmartCursorController } ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")

    override fun initialize() {
        // Starts disabled; only startOperate and resetOperate set enabled back to true.
        enabled = false
    }

    override fun cleanup() {}

    /**
     * 在鼠标点击下获取信息
     * @param event 鼠标事件
     * @return <base point, target model shape>
     */
    fun pickUpInfoFromScene(event: MouseEvent): Pair<Vector3f, ModelShape?> {
        val ray = createRayByMousePosition(event)
        val sceneController = scene.controllers.firstOrNull { it is SceneController }
            ?.let { it as SceneController } ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        val intersectResult = scene.intersect(ray, sceneController.modelRoot)
            .filter { it.first.visible && it.first.components.any { and -> and is ModelShapeComponent } }
        return if (intersectResult.isNotEmpty()) {
            val first = intersectResult.first()
            val modelShapeComponent = first.first.components.first { it is ModelShapeComponent } as ModelShapeComponent
            first.second to modelShapeComponent.modelShape
        } else {
            // With no shape hit, the point comes from the ray meeting the plane through the origin
            // with normal UNIT_Z, that is z = 0.
            val baseVec = Vector3f()
            ray.intersectWithPlane(Plane(Vector3f.UNIT_Z, Vector3f()), baseVec)
            baseVec to null
        }
    }

    private fun toggleContextMenu(menuEnabled: Boolean) {
        // The send runs on a coroutine so the caller does not wait, which means it may complete
        // after this method returns.
        GlobalScope.launch {
            menuQueue.send(ContextMenuData(contextMenu.contextMenuItems, menuEnabled))
        }
    }

    fun startOperate() {
        smartCursorController.turnOnMagnet()
        // onStart runs before the menu is published, so items a subclass adds in onStart are
        // included.
        onStart()
        toggleContextMenu(true)
        enabled = true
    }

    fun endOperate() {
        // The menu is hidden and emptied before onEnd runs, and enabled is cleared only after the
        // magnet is off.
        toggleContextMenu(false)
        contextMenu.removeAll()
        onEnd()
        smartCursorController.turnOffMagnet()
        enabled = false
    }

    fun resetOperate() {
        smartCursorController.turnOnMagnet()
        // Unlike startOperate, the context menu is neither re-sent nor cleared.
        onReset()
        enabled = true
    }

    abstract fun onStart()

    abstract fun onEnd()

    abstract fun onReset()

    protected fun finishOperate() {
        notifyEvent("finishOperate", "scene" to this)
    }

    protected fun cancelOperate() {
        notifyEvent("cancelOperate", "scene" to this)
    }

    protected fun enableOperate(enable: Boolean) {
        notifyEvent("enableOperate", "scene" to this, "enable" to enable)
    }

    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when (message.eventName) {

            }
        }
    }

    override fun onKeyPressed(event: KeyEvent) {
        // 27 = Escape
        if (event.keyCode == 27) {
            cancelOperate()
        }
    }

    override fun onKeyReleased(event: KeyEvent) {}

    // ContextMenu related
    protected fun contextMenu(block: ContextMenu.() -> Unit) {
        // The block runs with the shared menu as receiver, so its items are the ones startOperate
        // publishes.
        contextMenu.block()
    }
}
