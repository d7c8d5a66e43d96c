/*
 * Holds the room tool's observable z value and x/y position for the operation view, updating
 * zValue from tool messages and zeroing all three fields on reset.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class RoomOperationState(
    mainWindowState: MainWindowState
): OperationViewState(mainWindowState, ToolType.Room) {

    val zValue: MutableState<Float> = mutableStateOf(0F)
    val x: MutableState<Float> = mutableStateOf(0F)
    val y: MutableState<Float> = mutableStateOf(0F)

    override fun handlerToolMessage(name: String, data: Any) {
        // Only the "zValue" message is handled and other names are ignored; a payload that isn't a
        // Float throws ClassCastException.
        when(name) {
            "zValue" -> {
                zValue.value = data as Float
            }
        }
    }

    override fun reset() {
        zValue.value = 0F
        x.value = 0F
        y.value = 0F
    }
}
