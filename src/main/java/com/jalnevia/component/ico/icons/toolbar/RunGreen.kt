/*
 * Draws a ring around a filled, rounded triangle that points right, in a 20 by 20 viewport. It
 * follows the same pattern as the other icon getters: build the icon on the first read, keep it in
 * a file-private field, and return that same ImageVector on every later read.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

public val ToolbarGroup.RunGreen: ImageVector
    get() {
        if (_runGreen != null) {
            return _runGreen!!
        }
        _runGreen = Builder(
            name = "RunGreen",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // A 2-unit stroke centred on a radius-9 circle about (10, 10) covers radii 8 to 10, so
            // the ring's outer edge touches all four sides of the viewport.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10f, 10f)
                moveToRelative(-9f, 0f)
                arcToRelative(9f, 9f, 0f, true, true, 18f, 0f)
                arcToRelative(9f, 9f, 0f, true, true, -18f, 0f)
            }
            // The triangle's flat left side runs along x 8 from about y 7.1 to 13.2, and its
            // rounded tip reaches about x 13.75, well inside the ring's inner radius of 8.
            path(
                fill = SolidColor(Color(0xFF42CC6F)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(13.25f, 9.3005f)
                curveTo(13.9167f, 9.6854f, 13.9167f, 10.6477f, 13.25f, 11.0326f)
                lineTo(9.5f, 13.1976f)
                curveTo(8.8333f, 13.5825f, 8f, 13.1014f, 8f, 12.3316f)
                lineTo(8f, 8.0015f)
                curveTo(8f, 7.2317f, 8.8333f, 6.7506f, 9.5f, 7.1355f)
                lineTo(13.25f, 9.3005f)
                close()
            }
        }.build()
        // The assertion is safe to reach because the field was set just above.
        return _runGreen!!
    }

private var _runGreen: ImageVector? = null
