/*
 * Draws two filled cyan shapes side by side in a desktop window. A Row holds two Canvas
 * composables, and each has weight 1f, so they split the width evenly and fill the height. Each
 * canvas builds a Path from fixed coordinates and fills it; main opens a window that hosts
 * CanvasTest.
 */
package com.jalnevia.example

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

@Composable
fun CanvasTest() {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Canvas(modifier = Modifier.fillMaxHeight().weight(1f)) {
            // Runs on every draw pass, so it prints the canvas size again on each redraw, such as
            // when the window is resized.
            println("size $size")
            val centerX = size.width / 2
            val centerY = size.height / 2
            // The coordinates are absolute pixels from the canvas's top-left corner and are not
            // scaled to size, so the shape keeps its size at any window size. It spans x 6 to 22
            // with rounded top corners at y 3.5, and its bottom corners at y 24.75 both meet an
            // inner point at (14, 20.19).
            val question = Path().apply {
                moveTo(9.25f, 3.5f)
                cubicTo(7.45507f, 3.5f, 6f, 4.95507f, 6f, 6.75f)
                lineTo(6f, 24.75f)
                cubicTo(6f, 25.034800f, 6.16133f, 25.2951f, 6.41643f, 25.4217f)
                cubicTo(6.67153f, 25.5484f, 6.97638f, 25.5197f, 7.20329f, 25.3475f)
                lineTo(14f, 20.191400f)
                lineTo(20.796700f, 25.3475f)
                cubicTo(21.023600f, 25.5197f, 21.3285f, 25.5484f, 21.5836f, 25.4217f)
                cubicTo(21.8387f, 25.2951f, 22f, 25.034800f, 22f, 24.75f)
                lineTo(22f, 6.750000f)
                cubicTo(22f, 4.95507f, 20.5449f, 3.5f, 18.75f, 3.5f)
                lineTo(9.25f, 3.5f)
                close()
            }
            // With no style argument, drawPath fills the closed path.
            drawPath(question, Color.Cyan)
        }
        Canvas(modifier = Modifier.fillMaxHeight().weight(1f)) {
            // The outline is a rectangle from x 4.5 to 15.5 and y 2 to 17 with rounded corners,
            // and its bottom edge is cut in to a point at (10, 13.47).
            val pinch = Path().apply {
                moveTo(10f, 13.4673f)
                lineTo(6.24548f, 17.6665f)
                cubicTo(5.63355f, 18.3509f, 4.5f, 17.9181f, 4.5f, 17f)
                lineTo(4.5f, 3f)
                cubicTo(4.5f, 2.44772f, 4.94772f, 2f, 5.5f, 2f)
                lineTo(14.5f, 2f)
                cubicTo(15.0523f, 2f, 15.5f, 2.44772f, 15.5f, 3f)
                lineTo(15.5f, 17f)
                cubicTo(15.5f, 17.9181f, 14.3665f, 18.3509f, 13.7545f, 17.6665f)
                lineTo(10f, 13.4673f)
                close()
            }
            drawPath(pinch, Color.Cyan)
        }
    }
}

/**
 * The application block ends when the window's close request calls exitApplication.
 */
fun main() = application {
    Window(title="canvas test", onCloseRequest = ::exitApplication) {
        CanvasTest()
    }
}
