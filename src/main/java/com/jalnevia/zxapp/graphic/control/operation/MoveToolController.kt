/*
 * Runs an interactive move tool: a context menu picks move or copy mode, a move preview is built
 * over the target nodes, and pointer moves and drags set position to currentPoint. A left press
 * either finishes the tool or applies the preview at the pressed point. The position-change hook
 * sends the preview's current translation to the UI. A mode set from the UI rebuilds the menu so
 * its radio selection stays in step with selectedMode.
 */
package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.MoveToolPreviewComponent
import com.jalnevia.zxapp.graphic.component.preview.ToolPreviewBase
import com.jalnevia.zxapp.graphic.component.preview.createMoveToolPreview
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.i18n.I18NUtil

class MoveToolController : ToolAppStateBase() {
    override val type: ToolType
        get() = ToolType.MoveTool

    override fun onStart() {
        super.onStart()
        // Radio checked states are evaluated from selectedMode when the menu is built.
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
        // Releases fall through with no effect; only a press applies the current point.
        if (isPressed) {
            applyPoint(currentPoint)
        }
    }

    private fun applyPoint(point: Vector3f) {
        executeToolPreviewBase {
            // A translatable preview ends the tool here; otherwise the preview is applied and then
            // repositioned to the given point.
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
        // No preview is created and meshInited is left unchanged when there are no target nodes.
        if (targetNodes.isNotEmpty()) {
            val root = createMoveToolPreview(targetNodes)
            // Only the first ToolPreviewBase among the root's components receives the mode; the
            // root is attached either way.
            root.components.filterIsInstance<ToolPreviewBase>().firstOrNull()?.let {
                it.toolMode = selectedMode
            }
            previewMesh = root
            scene.getController<SceneController>().previewRoot.addChild(previewMesh)
            meshInited = true
        }
    }

    override fun onPositionChange(position: Vector3f) {
        super.onPositionChange(position)
        // The cast throws ClassCastException for any preview that is not a
        // MoveToolPreviewComponent; a null translate sends nothing.
        executeToolPreviewBase {
            (it as MoveToolPreviewComponent).translate?.let { translate ->
                sendToUI("translate", translate)
            }
        }
    }

    override fun uiSend(name: String, data: Any) {
        super.uiSend(name, data)
        when (name) {
            "mode" -> {
                // data must be a ToolMode or the cast throws; clearing before the rebuild makes
                // the radio selection show the new mode.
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
