/*
 * Holds the rotate tool's pivot point, rotation axis and angle as Compose state. Each setter
 * stores its value and calls sendTransform, which marks the operation finishable and passes a
 * rotation about that axis through the pivot to applyTransform. A "rotateInfo" tool message
 * refills all seven fields without applying anything.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.DEG_TO_RAD
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.component.preview.RotateInfo
import com.jalnevia.zxapp.ui.window.MainWindowState

class RotateToolOperationState(mainWindowState: MainWindowState) :
    ToolOperationState(mainWindowState, ToolType.RotateTool) {

    override val copyCountAble = true

    private var _baseX by mutableStateOf(0.0)
    private var _baseY by mutableStateOf(0.0)
    private var _baseZ by mutableStateOf(0.0)
    /**
     * The axis defaults to (0, 0, 1), so the initial rotation turns about Z.
     */
    private var _axisX by mutableStateOf(0.0)
    private var _axisY by mutableStateOf(0.0)
    private var _axisZ by mutableStateOf(1.0)
    private var _radianAngle by mutableStateOf(0.0)

    var baseX
        get() = _baseX
        set(value) {
            _baseX = value
            sendTransform()
        }
    var baseY
        get() = _baseY
        set(value) {
            _baseY = value
            sendTransform()
        }
    var baseZ
        get() = _baseZ
        set(value) {
            _baseZ = value
            sendTransform()
        }
    var axisX
        get() = _axisX
        set(value) {
            _axisX = value
            sendTransform()
        }
    var axisY
        get() = _axisY
        set(value) {
            _axisY = value
            sendTransform()
        }
    var axisZ
        get() = _axisZ
        set(value) {
            _axisZ = value
            sendTransform()
        }
    // The angle is stored in radians and exposed in degrees
    var degAngle
        get() = _radianAngle * 57.295776f
        set(value) {
            // Example: setting 90 stores about 1.5708 radians, and the getter multiplies by
            // 57.295776 to return about 90 again, give or take float rounding.
            _radianAngle = value * DEG_TO_RAD
            sendTransform()
        }

    private val center = Vector3f()
    /**
     * Scratch vectors overwritten on every sendTransform; the axis components are passed as
     * entered, with no normalizing here.
     */
    private val axis = Vector3f(0f, 0f, 1f)

    private fun sendTransform() {
        _finishable = true
        center.set(_baseX.toFloat(), _baseY.toFloat(), _baseZ.toFloat())
        axis.set(_axisX.toFloat(), _axisY.toFloat(), _axisZ.toFloat())
        applyTransform(MatrixUtils.createAxisRotate(axis, center, _radianAngle.toFloat()))
    }

    override fun handlerToolMessage(name: String, data: Any) {
        super.handlerToolMessage(name, data)
        when (name) {
            "rotateInfo" -> {
                data as RotateInfo
                _baseX = data.base.x.toDouble()
                _baseY = data.base.y.toDouble()
                _baseZ = data.base.z.toDouble()
                _axisX = data.axis.x.toDouble()
                _axisY = data.axis.y.toDouble()
                _axisZ = data.axis.z.toDouble()
                // Only backing fields are set, so no transform is applied and the angle is kept in
                // radians as delivered.
                _radianAngle = data.radianAngle.toDouble()
            }
        }
    }

}
