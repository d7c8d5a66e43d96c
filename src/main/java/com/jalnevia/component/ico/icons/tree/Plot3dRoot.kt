/*
 * Builds a 16 by 16 vector icon on first read and keeps it in a file-level variable, so every
 * later read returns that same ImageVector. A rounded square is filled first, and a second path is
 * painted over it: a hexagonal outline with its top and right faces cut out, leaving the left face
 * solid.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

// Built on first access and cached afterwards.
private var _plot3dRoot: ImageVector? = null

/**
 * The TreeGroup receiver is never used, so one cached icon serves every receiver.
 */
public val TreeGroup.Plot3dRoot: ImageVector
    get() {
        if (_plot3dRoot != null) {
            return _plot3dRoot!!
        }
        // Viewport and default size are both 16, so one path unit equals one dp at the default
        // size.
        _plot3dRoot = ImageVector.Builder(
            name = "Plot3dRoot",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF29B3D6)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                // Each arc has radius 2 and turns a quarter circle, rounding the corners between
                // the straight edges that stop at 2 and 14.
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Outer hexagon, wound clockwise in screen coordinates, where y grows downward.
                moveTo(8.0f, 3.0f)
                lineTo(14.0f, 5.1666f)
                verticalLineTo(10.7777f)
                lineTo(8.0f, 13.0f)
                lineTo(2.0f, 10.8333f)
                verticalLineTo(5.1666f)
                lineTo(8.0f, 3.0f)
                close()
                // Top face, wound the opposite way; under NonZero filling its winding cancels the
                // outline's, so this area is left unpainted.
                moveTo(3.5172f, 5.4444f)
                lineTo(8.0f, 7.0556f)
                lineTo(12.4827f, 5.4444f)
                lineTo(8.0f, 3.7778f)
                lineTo(3.5172f, 5.4444f)
                close()
                // Right face, also wound opposite to the outline, so it is cut out the same way.
                moveTo(13.1034f, 5.9444f)
                lineTo(8.0f, 7.7778f)
                verticalLineTo(12.1667f)
                lineTo(13.1034f, 10.3334f)
                verticalLineTo(5.9444f)
                close()
            }
        }.build()
        return _plot3dRoot!!
    }
