/*
 * Keeps the last point reported for the Test tool in two Compose state values, so anything reading
 * x and y sees each update; reset sets both back to zero.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState

class TestState(mainWindowState: MainWindowState) : OperationViewState(mainWindowState, ToolType.Test){
    val x = mutableStateOf(0f)
    val y = mutableStateOf(0f)

    override fun handlerToolMessage(name: String, data: Any) {
        if (name == "point") {
            // Any other data type throws ClassCastException here; message names other than "point"
            // are ignored.
            val point = data as Vector2f
            x.value = point.x
            y.value = point.y
        }
    }

    override fun reset() {
        x.value = 0f
        y.value = 0f
    }
}
