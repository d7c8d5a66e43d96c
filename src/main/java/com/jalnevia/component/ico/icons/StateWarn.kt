/*
 * Draws a warning icon, a rounded triangle with an exclamation mark, as a 14dp ImageVector. It is
 * built on the first read of Icons.StateWarn and stored in _stateWarn. Every later read, and every
 * read of Icons.stateWarn, returns that same object. The three paths are filled in order, all with
 * the non-zero rule and no stroke.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons

/**
 * Cache for the built vector; null until the first read of StateWarn, then reused for every later
 * read.
 */
private var _stateWarn: ImageVector? = null

public val Icons.StateWarn: ImageVector
    get() {
        // A built vector is returned at once, so the path code below runs only on a read that
        // finds the cache empty.
        if (_stateWarn != null) {
            return _stateWarn!!
        }
        // Viewport matches the 14dp default size, so one path unit is one dp at default size.
        _stateWarn = Builder(name = "StateWarn", defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
                viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // Paths draw in order, so the yellow triangle must come first and the two black marks
            // after it to appear on top.
            path(fill = SolidColor(Color(0xFFFFC201)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(6.1335f, 0.5494f)
                // Control points dip to y = -0.1831, slightly outside the viewport, to round the
                // apex; the curve itself stays near y = 0.
                curveTo(6.5031f, -0.1831f, 7.4969f, -0.1831f, 7.8665f, 0.5494f)
                // Draws the right edge of the triangle, from the apex down to near the
                // bottom-right corner.
                lineTo(13.8833f, 12.4751f)
                // Rounds the bottom-right corner down to the bottom edge at y 14.
                curveTo(14.2318f, 13.1659f, 13.7579f, 14.0f, 13.0168f, 14.0f)
                // Draws the straight bottom edge back to x 0.9832.
                horizontalLineTo(0.9832f)
                // Rounds the bottom-left corner, with a control point at x -0.2318 just outside
                // the viewport.
                curveTo(0.2421f, 14.0f, -0.2318f, 13.1659f, 0.1167f, 12.4751f)
                // Draws the left edge back up to the starting point beside the apex.
                lineTo(6.1335f, 0.5494f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Bar of the exclamation mark: a 1.5 by 5.2816 rectangle from x 6.26 to 7.76.
                moveTo(6.26f, 4.0367f)
                horizontalLineToRelative(1.5f)
                verticalLineToRelative(5.2816f)
                horizontalLineToRelative(-1.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Dot of the exclamation mark: two half arcs of radii 1.0 by 1.0563 from x 6.0 to
                // 8.0 and back form a closed ellipse centred at x 7.0, y 11.0914.
                moveTo(6.0f, 11.0914f)
                arcToRelative(1.0f, 1.0563f, 0.0f, true, false, 2.0f, 0.0f)
                arcToRelative(1.0f, 1.0563f, 0.0f, true, false, -2.0f, 0.0f)
                close()
            }
        }
        .build()
        return _stateWarn!!
    }

/**
 * Both StateWarn and stateWarn would compile to getStateWarn, so this getter takes another JVM
 * name.
 */
@get:JvmName("getStateWarnLowerCase")
val Icons.stateWarn: ImageVector get() = Icons.StateWarn
