/*
 * Turns each pointer event into an angle around the center of the input area and samples a color
 * for that angle. It writes to the shared state only on release, so observers of the state do not
 * update while the pointer is dragged.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import kotlin.math.atan2

// Samples the color at the pointer's angle around the palette center and commits it when the pointer is released.
internal class ZXPalettePointerHandler(
    private val selectedColor: MutableState<Color>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            while (true) {
                val event = awaitPointerEvent()
                val position = event.changes.firstOrNull()?.position ?: Offset.Zero
                // Size is in whole pixels and divided as integers, so a width of 201 gives a
                // center of 100.
                val centerX = size.width / 2
                val centerY = size.height / 2
                // atan2 returns radians in (-π, π]. Compose's y axis points down, so angles grow
                // clockwise: a point directly right of center gives 0 and one directly below gives
                // π/2.
                val normalized = atan2((position.y - centerY).toDouble(), (position.x - centerX).toDouble())
                val sampledColor = colorForAngle(normalized)
                if (event.changes.firstOrNull { it.changedToUp() } != null) {
                    selectedColor.value = sampledColor
                }
            }
        }
    }
}
