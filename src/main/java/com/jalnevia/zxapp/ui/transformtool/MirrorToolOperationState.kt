/*
 * Holds the mirror tool's plane in two linked forms as Compose state: an axis choice with an
 * offset, and a custom normal with an offset. Each public setter stores its value, then calls
 * sendCustom or sendAxis. These mark the operation finishable, rewrite the other form so both
 * describe the same plane, and pass the resulting matrix to applyTransform. A "mirrorPlane" tool
 * message refills both forms without applying anything.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.transform.DofUtil
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState

class MirrorToolOperationState(mainWindowState: MainWindowState) : ToolOperationState(mainWindowState, ToolType.MirrorTool) {

    enum class Type { Axis, Custom }

    override val copyCountAble = false

    private var _type by mutableStateOf(Type.Custom)

    /**
     * Switching mode re-sends the plane from the chosen form, so the matrix follows whatever
     * values that form currently holds.
     */
    var mirrorType
        get() = _type
        set(value) {
            _type = value
            if (value == Type.Custom) sendCustom() else sendAxis()
        }

    val isAxis get() = _type == Type.Axis

    val isCustom get() = _type == Type.Custom

    /**
     * axisIndex is the value passed to MatrixUtils.createAxisMirror; toString returns the label
     * from I18NUtil's current setting, so the shown name follows that setting.
     */
    enum class Axis(val axisIndex: Int) {
        X(0), Y(1), Z(2);

        override fun toString(): String {
            return when (this) {
                X -> I18NUtil.currentSetting.xAxis
                Y -> I18NUtil.currentSetting.yAxis
                Z -> I18NUtil.currentSetting.zAxis
            }
        }
    }

    /**
     * Axis mode starts at Z with offset 0, the same plane as the custom defaults of normal (0, 0,
     * 1) and offset 0.
     */
    private var _axisValue by mutableStateOf(0.0)
    private var _axisType by mutableStateOf(Axis.Z)

    var axisType
        get() = _axisType
        set(value) {
            _axisType = value
            sendAxis()
        }
    var axisW
        get() = _axisValue
        set(value) {
            _axisValue = value
            sendAxis()
        }

    private var _customX by mutableStateOf(0.0)
    private var _customY by mutableStateOf(0.0)
    private var _customZ by mutableStateOf(1.0)
    private var _customValue by mutableStateOf(0.0)

    var customX
        get() = _customX
        set(value) {
            _customX = value
            sendCustom()
        }
    var customY
        get() = _customY
        set(value) {
            _customY = value
            sendCustom()
        }
    var customZ
        get() = _customZ
        set(value) {
            _customZ = value
            sendCustom()
        }
    var customW
        get() = _customValue
        set(value) {
            _customValue = value
            sendCustom()
        }

    /**
     * Scratch vector for the custom normal, overwritten and normalized on every sendCustom call.
     */
    private val custom = Vector3f(0f, 0f, 1f)
    private fun sendCustom() {
        _finishable = true
        // The indexed assignment calls the vector's set operator with x and y as arguments and z
        // as the assigned value, filling all three components.
        custom[_customX.toFloat(), _customY.toFloat()] = _customZ.toFloat()
        // A normal within 0.0001 of zero has no direction, so a default Matrix4f is applied
        // instead of a mirror and the axis fields keep their old values.
        if (custom.isSimilar(Vector3f.ZERO, 0.0001f)) {
            applyTransform(Matrix4f())
        } else {
            // Only the scratch vector is normalized; _customX/Y/Z keep the entered values, so a
            // typed normal (0, 0, 2) stays 2 in the fields while the mirror uses (0, 0, 1).
            custom.normalizeLocal()
            // When the normal lies on a principal axis, mirror it into the axis-mode values
            when (DofUtil.getAxis(custom)) {
                0 -> {
                    _axisType = Axis.X
                    _axisValue = _customValue
                }

                1 -> {
                    _axisType = Axis.X
                    _axisValue = -_customValue
                }

                2 -> {
                    _axisType = Axis.Y
                    _axisValue = _customValue
                }

                3 -> {
                    _axisType = Axis.Y
                    _axisValue = -_customValue
                }

                4 -> {
                    _axisType = Axis.Z
                    _axisValue = _customValue
                }

                5 -> {
                    _axisType = Axis.Z
                    _axisValue = -_customValue
                }
            }
            applyTransform(MatrixUtils.createMirror(custom, _customValue.toFloat()))
        }
    }

    private fun sendAxis() {
        _finishable = true
        // Backing fields are written directly rather than through the setters, so sendCustom is
        // not triggered and no second transform is applied.
        when (_axisType) {
            Axis.X -> {
                _customX = 1.0
                _customY = 0.0
                _customZ = 0.0
            }

            Axis.Y -> {
                _customX = 0.0
                _customY = 1.0
                _customZ = 0.0
            }

            Axis.Z -> {
                _customX = 0.0
                _customY = 0.0
                _customZ = 1.0
            }
        }
        // Axis mode always yields a positive unit normal, so the offset is copied unchanged and a
        // later switch to Custom rebuilds the same plane.
        _customValue = _axisValue
        applyTransform(MatrixUtils.createAxisMirror(_axisType.axisIndex, _axisValue.toFloat()))
    }

    override fun handlerToolMessage(name: String, data: Any) {
        super.handlerToolMessage(name, data)
        when (name) {
            "mirrorPlane" -> {
                // The cast throws ClassCastException if the message data is not a Plane.
                data as Plane
                // Only backing fields are assigned, so no transform is applied and _finishable is
                // untouched; the normal is stored as received, without normalizing.
                _type = Type.Custom
                _customX = data.normal.x.toDouble()
                _customY = data.normal.y.toDouble()
                _customZ = data.normal.z.toDouble()
                _customValue = data.constant.toDouble()
                // Same index-to-axis mapping as in sendCustom, applied here to the plane's normal
                // as received.
                when (DofUtil.getAxis(data.normal)) {
                    0 -> {
                        _axisType = Axis.X
                        _axisValue = _customValue
                    }

                    1 -> {
                        _axisType = Axis.X
                        _axisValue = -_customValue
                    }

                    2 -> {
                        _axisType = Axis.Y
                        _axisValue = _customValue
                    }

                    3 -> {
                        _axisType = Axis.Y
                        _axisValue = -_customValue
                    }

                    4 -> {
                        _axisType = Axis.Z
                        _axisValue = _customValue
                    }

                    5 -> {
                        _axisType = Axis.Z
                        _axisValue = -_customValue
                    }
                }
            }
        }
    }

}
