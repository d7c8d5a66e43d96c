/*
 * Runs an interactive mirror tool: a context menu picks move or copy mode, a mirror preview is
 * built over the target nodes, and every pointer move or drag sets position to currentPoint. A
 * left press either finishes the tool or applies the preview and places it again, depending on
 * whether the preview reports itself translatable. The position-change hook sends the preview's
 * mirror plane to the UI. selectedMode is read by the menu, the preview and UI messages, so the
 * menu is rebuilt whenever the mode is set from the UI.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.MirrorToolPreviewComponent
import com.jalnevia.zxapp.graphic.component.preview.createMirrorToolPreview
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.graphic.magnet.SmartCursorController
import com.jalnevia.zxapp.i18n.I18NUtil

class MirrorToolController : ToolAppStateBase() {
    override val type: ToolType
        get() = ToolType.MirrorTool

    override fun onStart() {
        super.onStart()
        // Each radio item's checked state comes from selectedMode at the moment the menu is built.
        contextMenu {
            radioGroup {
                item(I18NUtil.currentSetting.moveMode, selectedMode == ToolMode.Move) { selectedMode = ToolMode.Move }
                item(I18NUtil.currentSetting.copyMode, selectedMode == ToolMode.Copy) { selectedMode = ToolMode.Copy }
            }
            separator()
            item(I18NUtil.currentSetting.cancel) { cancelOperate() }
        }
    }
    override fun onReset() {
        super.onReset()
        // Existing entries are cleared before the same items as onStart are rebuilt, so the radio
        // selection shows the mode as it stands after reset.
        contextMenu {
            removeAll()
        }
        contextMenu {
            radioGroup {
                item(I18NUtil.currentSetting.moveMode, selectedMode == ToolMode.Move) { selectedMode = ToolMode.Move }
                item(I18NUtil.currentSetting.copyMode, selectedMode == ToolMode.Copy) { selectedMode = ToolMode.Copy }
            }
            separator()
            item(I18NUtil.currentSetting.cancel) { cancelOperate() }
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
        if (event.button == MouseEvent.Button.LEFT) {
            onClick(true, Vector2f(event.x, event.y))
        }
    }

    override fun onMouseReleased(event: MouseEvent) {
        super.onMouseReleased(event)
        if (event.button == MouseEvent.Button.LEFT) {
            onClick(false, Vector2f(event.x, event.y))
        }
    }

    override fun onMouseDragged(event: MouseEvent) {
        super.onMouseDragged(event)
        onMouseMoving(Vector2f(event.x, event.y))
    }

    override fun onMouseMoved(event: MouseEvent) {
        super.onMouseMoved(event)
        onMouseMoving(Vector2f(event.x, event.y))
    }

    fun onClick(isPressed: Boolean, mousePoint: Vector2f) {
        // Only a press acts; a release arrives with isPressed false and does nothing.
        if (isPressed) {
            executeToolPreviewBase {
                // A translatable preview means this click completes the operation; otherwise the
                // preview is applied and placed at currentPoint again.
                if (it.isTranslateAble()) {
                    finishTool()
                } else {
                    it.apply()
                    position = currentPoint
                }
            }
        }
    }

    fun onMouseMoving(mousePoint: Vector2f) {
        position = currentPoint
    }

    override fun createMesh() {
        // With no target nodes, nothing is built and meshInited keeps its previous value.
        if (targetNodes.isNotEmpty()) {
            val root = createMirrorToolPreview(targetNodes)
            // Only the first MirrorToolPreviewComponent on the root gets the mode and axis; if
            // there is none, the root is still attached unconfigured.
            root.components.filterIsInstance<MirrorToolPreviewComponent>().firstOrNull()?.let {
                it.toolMode = selectedMode
                // mirror across the smart cursor's current axis
                it.mirrorAxis = scene.getController<SmartCursorController>().axis.vec
            }
            previewMesh = root
            scene.getController<SceneController>().previewRoot.addChild(previewMesh)
            meshInited = true
        }
    }

    override fun onPositionChange(position: Vector3f) {
        super.onPositionChange(position)
        // The hard cast throws ClassCastException for any other preview type; nothing is sent
        // while mirrorPlane is null.
        executeToolPreviewBase {
            (it as MirrorToolPreviewComponent).mirrorPlane?.let { plane ->
                sendToUI("mirrorPlane", plane)
            }
        }
    }

    override fun uiSend(name: String, data: Any) {
        super.uiSend(name, data)
        when (name) {
            "mode" -> {
                // The cast throws unless data is a ToolMode; the menu is then rebuilt so its radio
                // selection matches the new mode.
                selectedMode = data as ToolMode
                contextMenu {
                    removeAll()
                    radioGroup {
                        item(I18NUtil.currentSetting.moveMode, selectedMode == ToolMode.Move) { selectedMode = ToolMode.Move }
                        item(I18NUtil.currentSetting.copyMode, selectedMode == ToolMode.Copy) { selectedMode = ToolMode.Copy }
                    }
                    separator()
                    item(I18NUtil.currentSetting.cancel) { cancelOperate() }
                }
            }
        }
    }
}
