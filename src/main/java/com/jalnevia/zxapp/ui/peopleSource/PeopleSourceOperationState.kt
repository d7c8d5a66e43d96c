/*
 * Holds the people source tool's editable values as Compose mutable states. They are updated from
 * named tool messages and zeroed on reset. The x1/y1 pair takes the x and y of the "min" Vector3f
 * corner, and x2/y2 takes those of the "max" corner.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

/**
 * 人员源工具栏操作属性
 */
class PeopleSourceOperationState(mainWindowState: MainWindowState) :
    OperationViewState(mainWindowState, ToolType.PeopleSource) {
    val fromType = mutableStateOf(0)
    val zValue = mutableStateOf(0f)
    val x1 = mutableStateOf(0f)
    val y1 = mutableStateOf(0f)
    val x2 = mutableStateOf(0f)
    val y2 = mutableStateOf(0f)
    val selectedDoorIdx = mutableStateOf(0)
    val selectedRoomIdx = mutableStateOf(0)

    /**
     * Names that are not matched are ignored. A data value of the wrong type throws
     * ClassCastException.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "zValue" -> {
                zValue.value = data as Float
            }

            "max" -> {
                x2.value = (data as Vector3f).x
                y2.value = data.y
            }

            "min" -> {
                x1.value = (data as Vector3f).x
                y1.value = data.y
            }
        }
    }

    /**
     * The door and room selection indices keep their values here.
     */
    override fun reset() {
        fromType.value = 0
        zValue.value = 0f
        x1.value = 0f
        y1.value = 0f
        x2.value = 0f
        y2.value = 0f
    }

}
