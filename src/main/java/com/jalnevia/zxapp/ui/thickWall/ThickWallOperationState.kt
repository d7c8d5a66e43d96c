/*
 * Keeps the thick-wall tool's z value and thickness as Compose state, so UI reading them
 * recomposes; tool messages update them by name, and reset restores the starting defaults.
 */
package com.jalnevia.zxapp.ui.thickWall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class ThickWallOperationState(mainWindowState: MainWindowState) :
    OperationViewState(mainWindowState, ToolType.ThickWall) {

    val zValue: MutableState<Float> = mutableStateOf(0f)
    val thickness: MutableState<Float> = mutableStateOf(0.1524f)


    /**
     * Names other than these two are ignored, and a payload that is not a Float makes the cast
     * throw ClassCastException.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "zValue" -> zValue.value = data as Float
            "thickness" -> thickness.value = data as Float
        }
    }

    override fun reset() {
        zValue.value = 0f
        thickness.value = 0.1524f
    }
}
