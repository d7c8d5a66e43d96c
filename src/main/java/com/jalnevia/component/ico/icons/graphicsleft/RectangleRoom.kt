/*
 * Defines a 24 by 24 icon made of one filled path, a square frame with rounded outer corners. It
 * is exposed as a GraphicsleftGroup extension property and cached in a file-private variable after
 * the first read.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

private var _rectangleRoom: ImageVector? = null

val GraphicsleftGroup.RectangleRoom: ImageVector
    get() {
        if (_rectangleRoom != null) {
            return _rectangleRoom!!
        }
        _rectangleRoom = Builder(
            name = "RectangleRoom", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // EvenOdd is what turns the inner square into a hole. Both subpaths run the same way
            // round, down the left side first, so under NonZero the inner area would be counted
            // twice and stay filled. EvenOdd leaves points inside both contours unfilled.
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                EvenOdd
            ) {
                // The inner square spans 4 to 20 on both axes. With the outer edge at 1.5, the
                // frame is 4 − 1.5 = 2.5 units thick on each side.
                moveTo(x = 4.0f, y = 4.0f)
                verticalLineTo(y = 20.0f)
                horizontalLineTo(x = 20.0f)
                verticalLineTo(y = 4.0f)
                horizontalLineTo(x = 4.0f)
                close()
                moveTo(x = 3.5f, y = 1.5f)
                // Each corner curve places its control point 1.1046 from the corner's end, which
                // is 2 × 0.5523, the usual Bézier approximation of a quarter circle of radius 2.
                curveTo(
                    x1 = 2.3954f, y1 = 1.5f, x2 = 1.5f, y2 = 2.3954f, x3 = 1.5f, y3 =
                    3.5f
                )
                verticalLineTo(y = 20.5f)
                curveTo(
                    x1 = 1.5f, y1 = 21.6046f, x2 = 2.3954f, y2 = 22.5f, x3 = 3.5f, y3 =
                    22.5f
                )
                horizontalLineTo(x = 20.5f)
                curveTo(
                    x1 = 21.6046f, y1 = 22.5f, x2 = 22.5f, y2 = 21.6046f, x3 = 22.5f, y3 =
                    20.5f
                )
                verticalLineTo(y = 3.5f)
                curveTo(
                    x1 = 22.5f, y1 = 2.3954f, x2 = 21.6046f, y2 = 1.5f, x3 = 20.5f, y3 =
                    1.5f
                )
                horizontalLineTo(x = 3.5f)
                close()
            }
        }
            .build()
        return _rectangleRoom!!
    }
