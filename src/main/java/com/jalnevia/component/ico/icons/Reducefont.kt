/*
 * Defines a 36 by 36 dp vector icon as an extension property on Icons and builds it only on first
 * read. The getter fills the private backing field once with three paths and returns that stored
 * instance on every read. The paths are a transparent full-size square, an A-shaped outline with a
 * cut-out triangle, and a small rounded bar at the upper right.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons

public val Icons.Reducefont: ImageVector
    get() {
        // A non-null field means an earlier read already built the icon, so the builder below is
        // skipped.
        if (_reducefont != null) {
            return _reducefont!!
        }
        // Viewport units equal dp at the default size, so a point at y 12.8 sits 12.8 dp from the
        // top.
        _reducefont = Builder(name = "Reducefont", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // With fillAlpha 0, this square over the whole 0..36 viewport paints nothing visible.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 0.0f, stroke = null, strokeAlpha
                    = 0.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF231815)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(17.66f, 12.8f)
                lineToRelative(5.91f, 15.88f)
                lineTo(20.82f, 28.68f)
                lineToRelative(-1.57f, -4.34f)
                lineTo(12.84f, 24.34f)
                lineToRelative(-1.57f, 4.34f)
                lineTo(8.52f, 28.68f)
                lineTo(14.45f, 12.8f)
                close()
                // This inner triangle winds counterclockwise on screen, opposite to the clockwise
                // outline above, so under NonZero the windings cancel and it stays a hole; its
                // base at y 22.25 is 5.16 wide.
                moveTo(16.06f, 14.86f)
                lineTo(15.67f, 16.08f)
                curveToRelative(-0.12f, 0.38f, -0.26f, 0.79f, -0.42f, 1.24f)
                lineToRelative(-1.77f, 4.93f)
                horizontalLineToRelative(5.16f)
                lineToRelative(-1.78f, -4.92f)
                curveTo(16.61f, 16.66f, 16.34f, 15.83f, 16.06f, 14.86f)
                close()
            }
            path(fill = SolidColor(Color(0xFF231815)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                    = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(21.5f, 7.32f)
                lineTo(26.99f, 7.32f)
                // Each arc moves 0.49 on both axes, equal to its radius, e.g. (26.99,7.32) to
                // (27.48,7.81), so it rounds one corner of the 6.47 by 1.91 bar with a quarter
                // circle.
                arcTo(0.49f, 0.49f, 0.0f, false, true, 27.48f, 7.81f)
                lineTo(27.48f, 8.74f)
                arcTo(0.49f, 0.49f, 0.0f, false, true, 26.99f, 9.23f)
                lineTo(21.5f, 9.23f)
                arcTo(0.49f, 0.49f, 0.0f, false, true, 21.01f, 8.74f)
                lineTo(21.01f, 7.81f)
                arcTo(0.49f, 0.49f, 0.0f, false, true, 21.5f, 7.32f)
                close()
            }
        }
        .build()
        return _reducefont!!
    }

/**
 * Starts null and is only assigned the built icon.
 */
private var _reducefont: ImageVector? = null
