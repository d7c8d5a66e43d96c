/*
 * Holds Compose-observable state for the door tool's side panel: a point and size limits, plus a
 * flag for whether a door can be created, with the point and flag updated by the tool through
 * handlerToolMessage.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class DoorOperationState(mainWindowState: MainWindowState) : OperationViewState(mainWindowState, ToolType.Door) {

    val x: MutableState<Float> = mutableStateOf(0f)
    val y: MutableState<Float> = mutableStateOf(0f)
    val z: MutableState<Float> = mutableStateOf(0f)
    val minWidth: MutableState<Float> = mutableStateOf(0.4558f)
    val maxWidth: MutableState<Float> = mutableStateOf(0.8128f)
    val maxDepth: MutableState<Float> = mutableStateOf(0.254f)

    val creatable: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Zeroes the point and depth, sets the width range to 0..3, and leaves creatable unchanged.
     */
    override fun reset() {
        x.value = 0f
        y.value = 0f
        z.value = 0f
        minWidth.value = 0f
        maxWidth.value = 3f
        maxDepth.value = 0f
    }

    /**
     * Unknown names are ignored; casts are unchecked, so "point" must carry a Vector3f and
     * "creatable" a Boolean, or a ClassCastException is thrown.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "point" -> {
                val point = data as Vector3f
                x.value = point.x
                y.value = point.y
                z.value = point.z
            }

            "creatable" -> {
                creatable.value = data as Boolean
            }
        }
    }

}
