/*
 * Draws a ring of colored spokes that the user taps to pick a color, and returns the picked color
 * to the caller. ZXPalette keeps the pick in one remembered state that starts as gray. The tap
 * handler writes that state, the side column hands it to ZXPaletteSelectedColorSwatch, and the
 * function returns it. drawCirclePalette and the tap handler both go through colorForAngle, so the
 * color drawn at an angle is the color a tap at that angle yields.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ZXPalette(
    color: Color,
    insideRadius: Int = 5,
    outsideRadius: Int = 50,
) : Color {

    // The state survives recomposition, and because the return reads it during composition, a tap
    // recomposes the caller with the new color.
    val colorState = remember {
        mutableStateOf(Color.Gray)
    }

    // With the defaults, 50 - 5 = 45, so spokes run from 5 to 50 from the center; the radii are
    // used as pixels, not dp.
    val circleWidth = outsideRadius - insideRadius

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier.size(110.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            val pointerInputScope = remember {
                // Built once and keyed to Unit in pointerInput, so the tap detector is never
                // restarted; it only captures colorState.
                PointerInputEventHandler {
                    detectTapGestures { offset ->
                        // pick the color at the tapped angle around the center
                        val radian = atan2(
                            (offset.y - size.height / 2f).toDouble(),
                            (offset.x - size.width / 2f).toDouble(),
                        )
                        // Only the angle matters: a tap anywhere in the box, even in the inner
                        // hole or exactly at the center (atan2 gives 0), picks a color. atan2
                        // returns -π..π, which sin treats the same as 0..2π.
                        colorState.value = colorForAngle(radian)
                    }
                }
            }
            // Rebuilt only when a radius changes, which hands the Canvas a new draw lambda.
            val canvasDrawScope = remember(insideRadius, circleWidth) {
                { scope: DrawScope ->
                    drawCirclePalette(scope, insideRadius, circleWidth)
                }
            }

            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit, pointerInputScope),
                onDraw = canvasDrawScope,
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ColumnCell {
                    // 色块
                    ZXPaletteOldColorSwatch(color)(this)
                }
                ColumnCell {
                    // RGB参数
                    ZXPaletteSelectedColorSwatch(colorState)(this)
                }
            }
        }
    }

    return colorState.value
}

private fun drawCirclePalette(
    scope: DrawScope,
    insideRadius: Int,
    circleWidth: Int,
) {

    val centerOffset = scope.center

    val eachAngle = 5

    // 72 spokes, one every 5 degrees; with 10-pixel strokes, neighbours overlap into a solid ring.
    for (angle in 0 until 360 step eachAngle) {
        // Screen y grows downward, so 90 degrees points straight below the center, the same
        // convention the tap handler's atan2 uses.
        val radian = angle * PI.toFloat() / 180.0
        val colorFromRadian = colorForAngle(radian)

        val xStart = centerOffset.x + cos(radian) * insideRadius
        val yStart = centerOffset.y + sin(radian) * insideRadius
        val xEnd = centerOffset.x + cos(radian) * (insideRadius + circleWidth)
        val yEnd = centerOffset.y + sin(radian) * (insideRadius + circleWidth)

        scope.drawLine(
            color = colorFromRadian,
            start = Offset(xStart.toFloat(), yStart.toFloat()),
            end = Offset(xEnd.toFloat(), yEnd.toFloat()),
            strokeWidth = 10.0f,
        )
    }
}

/**
 * Three sine waves a third of a turn apart; at 0, red = 127, green = 128·0.866 + 127 → 237 and
 * blue = -110.9 + 127 → 16, so a tap right of center gives a green-leaning color.
 */
internal fun colorForAngle(radian: Double): Color {
     return Color(
         red = (128 * sin(radian) + 127).toInt(),
         green = (128 * sin(radian + 2 * PI.toFloat() / 3) + 127).toInt(),
         blue = (128 * sin(radian + 4 * PI.toFloat() / 3) + 127).toInt(),
     )
}
