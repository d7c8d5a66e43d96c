/*
 * Builds a 36 by 36 vector icon the first time it is read: three rounded bars with a
 * right-pointing triangle beside the gap between the upper two. Every later read returns the same
 * ImageVector. The getter checks the file-private _insertRow cache and runs the Builder only while
 * that cache is null, so the paths are built once. Paths paint in order, later over earlier, and
 * none of them has a stroke.
 */
package com.jalnevia.component.ico.icons.dropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.DropmenuGroup

public val DropmenuGroup.InsertRow: ImageVector
    get() {
        // Once the cache is set, this early return means the builder below never runs again.
        if (_insertRow != null) {
            return _insertRow!!
        }
        // A default size of 36dp over a 36-unit viewport makes one path unit one dp, and resizing
        // the icon scales every coordinate together.
        _insertRow = Builder(
            name = "InsertRow",
            defaultWidth = 36.0.dp,
            defaultHeight = 36.0.dp,
            viewportWidth = 36.0f,
            viewportHeight = 36.0f
        ).apply {
            // This square covers the whole 0..36 viewport, but its fillAlpha of 0 means it paints
            // nothing.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 0.0f,
                strokeAlpha = 0.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(71.23f, 4.74f)
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is a pill-shaped bar from x 10.02 to 35.94 and y 0 to 7.76. The arc radius
                // of 3.88 is exactly half its height, so each end is a half circle: one arc runs
                // from (32.06,0) to (35.94,3.88), and the next runs on to (32.06,7.76).
                moveTo(13.9f, 0.0f)
                lineTo(32.06f, 0.0f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 35.94f, 3.88f)
                // This line goes to the point the arc has just reached, so it draws nothing and
                // leaves the outline unchanged.
                lineTo(35.94f, 3.88f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 32.06f, 7.76f)
                lineTo(13.9f, 7.76f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 10.02f, 3.88f)
                lineTo(10.02f, 3.88f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 13.9f, 0.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is the same pill moved down by 17.84, spanning y 17.84 to 25.6, which
                // leaves a gap from 7.76 to 17.84 above it.
                moveTo(13.9f, 17.84f)
                lineTo(32.06f, 17.84f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 35.94f, 21.72f)
                lineTo(35.94f, 21.72f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 32.06f, 25.6f)
                lineTo(13.9f, 25.6f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 10.02f, 21.72f)
                lineTo(10.02f, 21.72f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 13.9f, 17.84f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // The bottom bar starts at x 0.06 instead of 10.02, so it runs under the triangle
                // as well and ends at the bottom edge, y 36.
                moveTo(3.94f, 28.24f)
                lineTo(32.05f, 28.24f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 35.93f, 32.12f)
                lineTo(35.93f, 32.12f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 32.05f, 36.0f)
                lineTo(3.94f, 36.0f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 0.06f, 32.12f)
                lineTo(0.06f, 32.12f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 3.94f, 28.24f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is a rounded triangle. It runs down to (0.06,19.32), arcs to (3.28,21.18),
                // goes by (10.9,-6.3) to (14.18,14.88), arcs up 3.72 to (14.18,11.16), then
                // returns to (3.28,4.87) and arcs back to the start. The tip's midpoint, y 13.02,
                // sits near the middle of the gap between the bars, 12.8.
                moveTo(0.06f, 6.73f)
                verticalLineTo(19.32f)
                arcToRelative(2.15f, 2.15f, 0.0f, false, false, 3.22f, 1.86f)
                lineToRelative(10.9f, -6.3f)
                arcToRelative(2.14f, 2.14f, 0.0f, false, false, 0.0f, -3.72f)
                lineTo(3.28f, 4.87f)
                arcTo(2.15f, 2.15f, 0.0f, false, false, 0.06f, 6.73f)
                close()
            }
        }.build()
        // The assertion holds because the cache was assigned just above.
        return _insertRow!!
    }

/**
 * This cache is null until InsertRow is first read, then holds the single built vector; nothing
 * here clears it.
 */
private var _insertRow: ImageVector? = null
