/*
 * Turns Compose drag gestures into updates of two float states, so a debug drawing that reads them
 * follows the dragged point.
 */
package com.jalnevia.zxapp.simulation2.math

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DrawDebugerDragHandler(
    private val xValue: MutableState<Float>,
    private val yValue: MutableState<Float>
): PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Drag start moves the states to the touch position, and each drag step then adds the
        // pointer's movement. For example, starting at (10, 20) and moving by (3, -4) gives (13,
        // 16).
        detectDragGestures(
            onDragStart = {
                xValue.value = it.x
                yValue.value = it.y
            },
            onDrag = { _, amount ->
                xValue.value = xValue.value + amount.x
                yValue.value = yValue.value + amount.y
            }
        )
    }
}
