/*
 * Mirrors the rectangle-room tool's height and two corners as Compose state. The tool sends named
 * messages to handlerToolMessage, which copies the z value or a min or max corner's x and y into
 * these fields. Reset sets all five back to zero.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class RectRoomOperationState(mainWindowState: MainWindowState) :
    OperationViewState(mainWindowState, ToolType.RectRoom) {

    ///////////////////////////////////////////////////////////////////////////
    // States
    ///////////////////////////////////////////////////////////////////////////
    val zValue: MutableState<Float> = mutableStateOf(0F)
    val x1:  MutableState<Float> = mutableStateOf(0F)
    val y1:  MutableState<Float> = mutableStateOf(0F)
    val x2:  MutableState<Float> = mutableStateOf(0F)
    val y2: MutableState<Float> = mutableStateOf(0F)

    ///////////////////////////////////////////////////////////////////////////
    // 选中工具消息处理
    ///////////////////////////////////////////////////////////////////////////
    override fun handlerToolMessage(name: String, data: Any) {
        // Unknown names are ignored; data of the wrong type throws ClassCastException.
        when(name) {
            "zValue" -> {
                zValue.value = data as Float
            }
            "min" -> {
                x1.value = (data as Vector3f).x
                // The cast above smart-casts data; the corner's z is dropped.
                y1.value = data.y
            }
            "max" -> {
                x2.value = (data as Vector3f).x
                y2.value = data.y
            }
        }
    }

    override fun reset() {
        zValue.value = 0F
        x1.value = 0F
        y1.value = 0F
        x2.value = 0F
        y2.value = 0F
    }


}
