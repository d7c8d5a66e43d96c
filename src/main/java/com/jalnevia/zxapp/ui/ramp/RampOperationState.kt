/*
 * Holds Compose-observable inputs for the single-ramp creation tool, with defaults such as 1.2
 * width, a 30 angle and 12 slope. The tool pushes messages into handlerToolMessage. "point" copies
 * a Vector3f into x, y and z, and "creatable" sets the creatable flag. reset clears only the
 * coordinates, so dimension inputs keep their last values.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class RampOperationState(mainWindowState: MainWindowState) :
    OperationViewState(mainWindowState, ToolType.RampOne) {

    val x: MutableState<Float> = mutableStateOf(0f)
    val y: MutableState<Float> = mutableStateOf(0f)
    val z: MutableState<Float> = mutableStateOf(0f)

    val width: MutableState<Float> = mutableStateOf(1.2f)
    val startDoorWidth: MutableState<Float> = mutableStateOf(1.2f)
    val endDoorWidth: MutableState<Float> = mutableStateOf(1.2f)
    val inclineAngle: MutableState<Float> = mutableStateOf(30f)
    val inclineTangent: MutableState<Float> = mutableStateOf(12f)

    val useAngle: MutableState<Boolean> = mutableStateOf(true)

    val totalRise: MutableState<Float> = mutableStateOf(5f)
    val totalRun: MutableState<Float> = mutableStateOf(5f)
    val totalLength: MutableState<Float> = mutableStateOf(5f)
    val calculateType: MutableState<Int> = mutableStateOf(0)

    val creatable: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Unknown message names are ignored. A payload of the wrong type throws ClassCastException at
     * the cast.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "point" -> {
                data as Vector3f
                this.x.value = data.x
                this.y.value = data.y
                this.z.value = data.z

            }
            "creatable"->
                this.creatable.value=data as Boolean
        }
    }

    /**
     * creatable is left as it was, so the flag stays until the tool sends another "creatable"
     * message.
     */
    override fun reset() {
        this.x.value = 0f
        this.y.value = 0f
        this.z.value = 0f
    }
}
