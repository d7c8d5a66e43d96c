/*
 * Test tool that draws a red circle following the mouse and finishes on a left click. onStart
 * builds a node that holds a GeomComponent, attaches it under the SceneController's previewRoot
 * and adds a cancel menu item; onEnd detaches the node again. Each mouse move sends the point to
 * the UI and redraws the circle, and a "point" sent back from the UI redraws it as well. View-mode
 * events enable the tool only in the Top2D view.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.CameraController
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.util.create2DCircle
import com.jalnevia.zxapp.i18n.I18NUtil

class TestController : CreatingOperationController(), IToolSettingListener {
    override val type = ToolType.Test

    override fun sendToUI(s: String, o: Any) {
        super<IToolSettingListener>.sendToUI(s, o)
    }

    /**
     * Set in onStart; movePointTo reads it without a check, so it needs onStart to have run, while
     * onEnd checks isInitialized first.
     */
    private lateinit var testNode: Node
    override fun onStart() {
        testNode = Node().apply {
            addComponent(GeomComponent(this))
        }
        val mainScene = (scene as MainScene)
        // Throws when no SceneController is registered, so the tool cannot start without one.
        mainScene.controllers.firstOrNull { it is SceneController }?.let {
            it as SceneController
            it.previewRoot.addChild(testNode)
        } ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        contextMenu {
            item(I18NUtil.currentSetting.cancel) {
                cancelOperate()
            }
        }
    }

    override fun onEnd() {
        if (::testNode.isInitialized) {
            testNode.removeFromParent()
        }
    }


    /**
     * The menu is cleared before cancel is added again, which leaves cancel as its only item.
     */
    override fun onReset() {
        contextMenu {
            removeAll()
            item(I18NUtil.currentSetting.cancel) {
                cancelOperate()
            }
        }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        if (message is EventMessage && message.eventName == "onViewModeChange") {
            println("onViewModeChange")
            val view = message.customData["mode"] as CameraController.ViewMode
            // Every view mode other than Top2D disables the operation.
            enableOperate(view == CameraController.ViewMode.Top2D)

        }
    }

    override fun onMousePressed(event: MouseEvent) {
        if (event.isLeftButtonDown) {
            finishOperate()
        }
    }

    override fun onMouseMoved(event: MouseEvent) {
        sendToUI("point", Vector2f(event.x, event.y))
        this.movePointTo(Vector2f(event.x, event.y))
    }

    /**
     * Clears all of the node's geometry before adding one red circle at the point, so only the
     * latest position stays drawn; does nothing when the node has no GeomComponent.
     */
    private fun movePointTo(point: Vector2f) {
        testNode.components.filterIsInstance<GeomComponent>().firstOrNull()?.let {
            it.clear()
            it.addDrawable(
                create2DCircle(
                    point, 10f, 20, ColorRGBA.red
                )
            )
        }
    }

    override fun uiSend(name: String, data: Any) {
        when (name) {
            "point" -> {
                movePointTo(data as Vector2f)
            }
        }
    }

}
