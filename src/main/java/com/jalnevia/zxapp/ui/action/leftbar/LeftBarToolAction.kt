/*
 * Left-bar tool with a four-state selection cycle kept in Compose state, so reading or changing it
 * recomposes the UI that draws it. Clicking an idle tool first clears every enabled tool in the
 * bar, then selects this one and sends startOperate. Further clicks toggle between Selected and
 * DoubleSelected. When an operation completes, finishOperate either ends a single selection or,
 * when double-selected, only resets the operation so the tool stays active. Each event goes to the
 * domain together with the tool's operation scene and is skipped when no scene is set.
 */
package com.jalnevia.zxapp.ui.action.leftbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.engine.engine
import com.jalnevia.zxapp.graphic.control.operation.OperationScene
import com.jalnevia.zxapp.graphic.registerOperationScene
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.maincontent.LeftBarState

class LeftBarToolAction(val mainWindowState: MainWindowState, override var name: String, override var desc: String, override var icon: ImageVector?) : LeftBarAction {
    enum class State {
        None,
        Selected,
        DoubleSelected,
        Disable
    }

    /**
     * Backing Compose state; the public state property is a plain wrapper over it.
     */
    private var _state: MutableState<State> = mutableStateOf(State.None)
    var state : State
        get() = _state.value
        set(value) {
            _state.value = value
        }

    override var isEnabled : Boolean
        get() = state != State.Disable
        set(value) {
            // Enabling resets the tool to None from any state, including Selected or
            // DoubleSelected, and disabling moves it to Disable.
            state = if (value) State.None else State.Disable
        }

    /**
     * Every non-null assignment registers the scene with the engine; assigning null only clears
     * the field.
     */
    var operationScene : OperationScene? = null
        set(value) {
            field = value
            operationScene?.let {
                engine.registerOperationScene(it)
            }
        }

    /**
     * The left bar draws the mark only for DoubleSelected, not for a single selection.
     */
    override val drawMark: Boolean
        get() = isDoubleSelected()


    override fun performAction(leftBarState : LeftBarState) {
        // This includes this tool itself, and clearState sends endOperate even to tools that were
        // already idle, before startOperate below.
        if(state == State.None) {
            leftBarState.listOfActions.forEach { actionGroup ->
                actionGroup.filter { it.isEnabled }.forEach { action ->
                    if(action is LeftBarToolAction) {
                        action.clearState()
                    }
                }
            }
        }
        // Disable falls to the empty branch, so a disabled tool ignores clicks.
        when(state) {
            State.None -> {
                state = State.Selected
                notifyEvent("startOperate")
            }
            State.Selected -> {
                state = State.DoubleSelected
            }
            State.DoubleSelected -> {
                state = State.Selected
            }

            else -> {}
        }
    }

    /**
     * Does nothing when operationScene is null; otherwise the scene is passed to the domain under
     * the key scene.
     */
    private fun notifyEvent(eventName: String) {
        operationScene?.let {
            mainWindowState.domain.notifyEvent(eventName, "scene" to it)
        }
    }

    /**
     * Returns the tool to idle and tells the domain that its operation has ended.
     */
    fun clearState() {
        state = State.None
        notifyEvent("endOperate")
    }

    /**
     * For example, a single-selected tool returns to None after one operation, whereas a
     * double-selected one stays DoubleSelected and only receives resetOperate; the other states
     * are left unchanged.
     */
    fun finishOperate() {
        when(state) {
            State.Selected -> {
                clearState()
            }
            State.DoubleSelected -> {
                notifyEvent("resetOperate")
            }
            else -> {}
        }
    }
    fun isSelected() = state == State.Selected || state == State.DoubleSelected
    private fun isDoubleSelected() = state == State.DoubleSelected
}
