/*
 * Holds Compose-observable inputs for the StairTwo tool's panel: a position, widths, step rise and
 * run, and a creatable flag. Tool messages push the picked point and the creatable flag into these
 * states, and reset clears only the position.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class StairOperationStateTwo(mainWindowState: MainWindowState) : OperationViewState(mainWindowState,ToolType.StairTwo) {

    val x = mutableStateOf(0f)

    val y = mutableStateOf(0f)

    val z = mutableStateOf(0f)

    val width = mutableStateOf(1.2f)

    val startDoorWidth = mutableStateOf(1.2f)

    val endDoorWidth = mutableStateOf(1.2f)

    val threadRise = mutableStateOf(0.18f)

    val threadRun = mutableStateOf(0.28f)

    val creatable  = mutableStateOf(false)

    override fun handlerToolMessage(name: String, data: Any) {
        when(name){
            "point" -> {
                // A payload of any other type throws ClassCastException here, and unrecognised
                // message names are ignored.
                data as Vector3f
                x.value = data.x
                y.value = data.y
                z.value = data.z
            }
            "creatable" ->{
                data as Boolean
                creatable.value = data
            }
        }
    }

    /**
     * Widths, rise, run and creatable keep their current values.
     */
    override fun reset() {
        x.value = 0f
        y.value = 0f
        z.value = 0f
    }

}
