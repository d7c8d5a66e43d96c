/*
 * Maps data values onto a canvas of the given size: the plot area spans fixed fractions of the
 * width and height, and getPosByValue places a point by its fraction of each maximum between the
 * pixel bounds.
 */
package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.jalnevia.math.lerp

class CsvChartParams(
    val size: Size,
    val xName: String,
    val yName: String,
    val maxXValue: Double,
    val maxYValue: Double
) {
    val xStart: Float = 0.13f

    val xEnd: Float = 0.87f

    /**
     * startY lies below endY on screen because Compose y grows downward, so the vertical range
     * runs from bottom to top.
     */
    val yStart: Float = 0.88f

    val yEnd: Float = 0.12f

    val markedScale: Float = 0.01f

    // Chart bounds are truncated to whole pixels; startX1 keeps the exact value.
    val startX: Float = (size.width * xStart).toInt().toFloat()

    val startX1: Float = size.width * xStart

    /**
     * For example, a height of 301 gives 264.88, which truncates to 264.
     */
    val startY: Float = (size.height * yStart).toInt().toFloat()

    val endX: Float = (size.width * xEnd).toInt().toFloat()

    val endY: Float = (size.height * yEnd).toInt().toFloat()

    fun getPosByValue(x: Double, y: Double): Offset {
        // A zero maximum makes the fraction Infinity or NaN.
        return Offset(
            lerp(startX, endX, (x / maxXValue).toFloat()),
            lerp(startY, endY, (y / maxYValue).toFloat())
        )
    }
}
