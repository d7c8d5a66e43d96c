/*
 * Keeps Compose-observable form values for the RampTwo tool and updates them from tool messages: a
 * "point" message copies a Vector3f into x, y and z, and a "creatable" message sets the creatable
 * flag.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class RampOperationStateTwo(mainWindowState: MainWindowState) :
    OperationViewState(
        mainWindowState, ToolType.RampTwo
    ) {

    val x: MutableState<Float> = mutableStateOf(0f)
    val y: MutableState<Float> = mutableStateOf(0f)
    val z: MutableState<Float> = mutableStateOf(0f)
    val width: MutableState<Float> = mutableStateOf(1.2f)
    val startDoorWidth: MutableState<Float> = mutableStateOf(1.2f)
    val endDoorWidth: MutableState<Float> = mutableStateOf(1.2f)
    val inclineAngle: MutableState<Float> = mutableStateOf(30f)
    val inclineTangent: MutableState<Float> = mutableStateOf(12f)
    val useAngle: MutableState<Boolean> = mutableStateOf(true)

    val creatable: MutableState<Boolean> = mutableStateOf(false)


    /**
     * Names other than "point" and "creatable" are ignored, and data is cast without a check, so a
     * non-Vector3f "point" payload throws ClassCastException.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "point" -> {
                val v: Vector3f = data as Vector3f
                x.value = v.x
                y.value = v.y
                z.value = v.z
            }


            "creatable" -> {
                creatable.value = data as Boolean
            }
        }
    }

    /**
     * Only the coordinates go back to zero; width, both door widths, the incline values, useAngle
     * and creatable keep their current values.
     */
    override fun reset() {
        x.value = 0f
        y.value = 0f
        z.value = 0f
    }
}
