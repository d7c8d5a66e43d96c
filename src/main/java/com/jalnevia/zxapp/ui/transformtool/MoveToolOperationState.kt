/*
 * Keeps the move tool's X, Y and Z offsets as Compose state and turns each edit into a translation
 * matrix passed to applyTransform. A "translate" tool message updates the offsets without applying
 * a transform.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState

class MoveToolOperationState(mainWindowState: MainWindowState) :
    ToolOperationState(mainWindowState, ToolType.MoveTool) {

    override val copyCountAble = true

    private var _moveX = mutableStateOf(0.0)
    private var _moveY = mutableStateOf(0.0)
    private var _moveZ = mutableStateOf(0.0)

    /**
     * Each setter builds the transform from the new value plus the other two stored ones before
     * storing it. For example, moveX = 5 with Y 2 and Z 0 sends a translation of (5, 2, 0).
     */
    var moveX
        get() = _moveX.value
        set(value) {
            sendTransform(value, _moveY.value, _moveZ.value)
            _moveX.value = value
        }
    var moveY
        get() = _moveY.value
        set(value) {
            sendTransform(_moveX.value, value, _moveZ.value)
            _moveY.value = value
        }
    var moveZ
        get() = _moveZ.value
        set(value) {
            sendTransform(_moveX.value, _moveY.value, value)
            _moveZ.value = value
        }

    /**
     * Scratch vector reused for every translation.
     */
    private val translate = Vector3f()

    private fun sendTransform(x: Double, y: Double, z: Double) {
        _finishable = true
        translate.set(x.toFloat(), y.toFloat(), z.toFloat())
        applyTransform(MatrixUtils.createTranslate(translate))
    }

    override fun handlerToolMessage(name: String, data: Any) {
        super.handlerToolMessage(name, data)
        when (name) {
            "translate" -> {
                // Writing .value directly skips sendTransform, so this only syncs the fields to
                // the tool's translation.
                data as Vector3f
                _moveX.value = data.x.toDouble()
                _moveY.value = data.y.toDouble()
                _moveZ.value = data.z.toDouble()
            }
        }
    }

}
