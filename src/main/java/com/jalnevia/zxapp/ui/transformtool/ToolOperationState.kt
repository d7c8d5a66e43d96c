/*
 * Holds Compose-observable transform tool settings and forwards user changes to the tool through
 * sendToListener under string keys. Tool messages arrive in handlerToolMessage and write the
 * backing fields directly, so the UI updates without echoing the change back.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

abstract class ToolOperationState(mainWindowState: MainWindowState, toolType: ToolType) : OperationViewState(mainWindowState, toolType) {

    private var _toolMode by mutableStateOf(ToolMode.Move)

    var toolMode: ToolMode
        get() = _toolMode
        set(value) {
            _toolMode = value
            // The "mode" key matches the one handlerToolMessage reads, so both directions use the
            // same name.
            sendToListener("mode", value)
        }

    private var _copyCount by mutableStateOf(1)

    var copyCount: Int
        get() = _copyCount
        set(value) {
            _copyCount = value
            sendToListener("copyCount", value)
        }

    private var _randomCopyObject by mutableStateOf(true)

    var randomCopyObject: Boolean
        get() = _randomCopyObject
        set(value) {
            _randomCopyObject = value
            sendToListener("isRandom", value)
        }

    /**
     * Protected so subclasses can also set it; the tool's "isTranslateAble" message and reset
     * change it here.
     */
    protected var _finishable by mutableStateOf(false)

    val finishable: Boolean
        get() = _finishable

    abstract val copyCountAble: Boolean

    // Updates coming from the tool only change local state and are not sent back
    override fun handlerToolMessage(name: String, data: Any) {
        // Unknown names are ignored; data of the wrong type makes the cast throw
        // ClassCastException.
        when (name) {
            "mode" -> _toolMode = data as ToolMode

            "isTranslateAble" -> _finishable = data as Boolean
        }
    }

    override fun reset() {
        // Only finishable is cleared; mode, copy count and random flag keep their values.
        _finishable = false
    }

    fun applyTransform(matrix: Matrix4f) {
        sendToListener("applyTransform", matrix)
    }

    fun confirm() {
        // Unit is passed because sendToListener takes a data value even when there is none.
        sendToListener("finishTool", Unit)
    }

    fun cancel() {
        sendToListener("cancel", Unit)
    }
}
