/*
 * Builds and caches a 16 by 16 box-outline icon from one NonZero path with three subpaths. Two
 * inner quadrilaterals are wound opposite to the outer hexagon, so they cut holes, leaving the
 * left face solid and thin borders around the top and right faces.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

@Suppress("ObjectPropertyName")
private var _plot3d: ImageVector? = null

val TreeGroup.Plot3d: ImageVector
    get() {
        if (_plot3d != null) {
            return _plot3d!!
        }
        _plot3d = ImageVector.Builder(
            name = "Plot3d",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outer hexagon runs clockwise on screen from the top point (8, 1.3), down the
                // edge at x 16, to (8, 14.63), then up the edge at x 0.
                moveTo(8.0f, 1.3001f)
                lineTo(16.0f, 4.1889f)
                verticalLineTo(11.6704f)
                lineTo(8.0f, 14.6334f)
                lineTo(-0.0f, 11.7445f)
                verticalLineTo(4.1889f)
                lineTo(8.0f, 1.3001f)
                close()
                // The top-face hole is traced the other way round, so under NonZero its winding
                // cancels the outer winding to zero.
                moveTo(2.0229f, 4.5593f)
                lineTo(8.0f, 6.7074f)
                lineTo(13.977f, 4.5592f)
                lineTo(8.0f, 2.3371f)
                lineTo(2.0229f, 4.5593f)
                close()
                // The right-face hole is also reversed and spans x 8 to 14.8, which leaves a
                // filled band from 14.8 to 16 as the right border.
                moveTo(14.8046f, 5.226f)
                lineTo(8.0f, 7.6705f)
                verticalLineTo(13.5222f)
                lineTo(14.8046f, 11.0778f)
                verticalLineTo(5.226f)
                close()
            }
        }.build()
        return _plot3d!!
    }
