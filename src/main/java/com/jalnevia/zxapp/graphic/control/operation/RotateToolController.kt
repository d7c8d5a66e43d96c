/*
 * Drives an interactive rotate tool. Mouse movement sets the tool's position to the current point.
 * Each left press either finishes the tool or applies the preview and moves on, depending on the
 * preview's state. createMesh builds a rotate preview for the target nodes, using the selected
 * move/copy mode and the smart cursor's axis, and attaches it under the scene's preview root. A
 * context menu with the mode choices and cancel is built on start, rebuilt on reset and on a
 * "mode" message, and cleared on end. Position changes send the preview's rotate value to the UI.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.RotateToolPreviewComponent
import com.jalnevia.zxapp.graphic.component.preview.createRotateToolPreview
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.i18n.I18NUtil

class RotateToolController : ToolAppStateBase() {
    override val type: ToolType = ToolType.RotateTool

    override fun onStart() {
        super.onStart()
        contextMenu {
            radioGroup {
                // Each radio item's checked state is read from selectedMode only when the menu is
                // built, which is why the menu is rebuilt wherever the mode can change.
                item(I18NUtil.currentSetting.moveMode, selectedMode == ToolMode.Move) { selectedMode = ToolMode.Move }
                item(I18NUtil.currentSetting.copyMode, selectedMode == ToolMode.Copy) { selectedMode = ToolMode.Copy }
            }
            separator()
            item(I18NUtil.currentSetting.cancel, null) {
                cancelOperate()
            }
        }
    }

    override fun onReset() {
        super.onReset()
        // The menu is cleared first, so the rebuilt items replace the earlier ones and show the
        // current selectedMode.
        contextMenu {
            removeAll()
        }
        contextMenu {
            radioGroup {
                item(I18NUtil.currentSetting.moveMode, selectedMode == ToolMode.Move) { selectedMode = ToolMode.Move }
                item(I18NUtil.currentSetting.copyMode, selectedMode == ToolMode.Copy) { selectedMode = ToolMode.Copy }
            }
            separator()
            item(I18NUtil.currentSetting.cancel, null) {
                cancelOperate()
            }
        }
    }

    override fun onEnd() {
        super.onEnd()
        contextMenu {
            removeAll()
        }
    }

    override fun onMousePressed(event: MouseEvent) {
        super.onMousePressed(event)
        // Only the left button acts here. Other buttons go only to the base class.
        if (event.button == MouseEvent.Button.LEFT) {
            onClick(true, Vector2f(event.x, event.y))
        }
    }

    override fun onMouseReleased(event: MouseEvent) {
        super.onMouseReleased(event)
        if (event.button == MouseEvent.Button.LEFT) {
            // A release reaches onClick with false, which does nothing, so a click acts on press.
            onClick(false, Vector2f(event.x, event.y))
        }
    }

    override fun onMouseDragged(event: MouseEvent) {
        super.onMouseDragged(event)
        // Dragging and plain moves are handled the same way, so the preview follows the cursor
        // whether or not a button is held.
        onMouseMoving(Vector2f(event.x, event.y))
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        onMouseMoving(Vector2f(event.x, event.y))
    }

    fun onClick(isPressed: Boolean, mousePoint: Vector2f) {
        if (isPressed) {
            // The applied point is currentPoint rather than the event coordinates.
            applyPoint(currentPoint)
        }
    }

    private fun applyPoint(point: Vector3f) {
        executeToolPreviewBase {
            // If the preview can be translated, the click ends the tool. Otherwise it applies the
            // current preview and sets position to the clicked point.
            if (it.isTranslateAble()) {
                finishTool()
            } else {
                it.apply()
                position = point
            }
        }
    }

    fun onMouseMoving(mousePoint: Vector2f) {
        position = currentPoint
    }

    override fun createMesh() {
        // With no target nodes, nothing is built and meshInited is left unchanged.
        if (targetNodes.isNotEmpty()) {
            val node = createRotateToolPreview(targetNodes)
            node.getComponent<RotateToolPreviewComponent>()?.let { rotateToolPreviewComponent ->
                rotateToolPreviewComponent.toolMode = selectedMode
                // Throws if there is no SmartCursorController. If that controller's axis is null,
                // the Elvis branch also throws.
                rotateToolPreviewComponent.rotateAxis =
                    scene.getController<SmartCursorController>()?.axis?.vec
                        ?: throw IllegalArgumentException("${SmartCursorController::class} don't exist!")
            }
            // previewMesh is set before the SceneController check, so a missing controller throws
            // after this assignment but before meshInited becomes true.
            this.previewMesh = node
            scene.getController<SceneController>()?.let {
                val previewRoot = it.previewRoot
                previewRoot.addChild(this.previewMesh)
                this.meshInited = true
            } ?: throw IllegalArgumentException("${SceneController::class} don't exist!")
        }
    }

    override fun onPositionChange(position: Vector3f) {
        super.onPositionChange(position)
        executeToolPreviewBase {
            // The cast requires the preview component to be a RotateToolPreviewComponent. A null
            // rotate sends nothing to the UI.
            val rotate = (it as RotateToolPreviewComponent).rotate
            if (rotate != null) {
                sendToUI("rotateInfo", rotate)
            }
        }
    }

    override fun uiSend(name: String, data: Any) {
        super.uiSend(name, data)
        when (name) {
            "mode" -> {
                // data must be a ToolMode, or the cast throws ClassCastException. Other message
                // names are handled only by the base class.
                this.selectedMode = data as ToolMode
                contextMenu {
                    removeAll()
                    radioGroup {
                        item(I18NUtil.currentSetting.moveMode, selectedMode == ToolMode.Move) { selectedMode = ToolMode.Move }
                        item(I18NUtil.currentSetting.copyMode, selectedMode == ToolMode.Copy) { selectedMode = ToolMode.Copy }
                    }
                    separator()
                    item(I18NUtil.currentSetting.cancel, null) {
                        cancelOperate()
                    }
                }
            }
        }
    }
}
