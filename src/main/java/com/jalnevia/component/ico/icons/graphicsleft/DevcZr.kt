/*
 * Builds a 24 by 24 dp vector icon from five filled paths and exposes it as an extension property
 * on GraphicsleftGroup. The getter creates the ImageVector on first read, stores it in a
 * file-private field, and returns that same instance on every later read, so the path data is
 * built once. Paths paint in declaration order, later over earlier: two arc-shaped bands share one
 * fill colour, while a large curve, a dot and a slanted bar share the other.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the first read of DevcZr, then holds the built vector for all later reads.
 */
private var _devcZr: ImageVector? = null

val GraphicsleftGroup.DevcZr: ImageVector
    get() {
        if (_devcZr != null) {
            return _devcZr!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at default size.
        _devcZr = Builder(
            name = "DevcZr", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd,
                ) {
                    // Inner band from (10.56, 5) curving down to (5.76, 9), stepping 1.92 units
                    // left to x 3.84, then curving back up to (10.56, 3), so it is 2 units thick
                    // at its top end.
                    moveTo(10.56f, 5.0f)
                    curveTo(10.56f, 5.0f, 5.735f, 5.344f, 5.76f, 9.0f)
                    horizontalLineTo(3.84f)
                    curveTo(3.84f, 9.0f, 3.792f, 3.0f, 10.56f, 3.0f)
                    verticalLineTo(5.0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd,
                ) {
                    // Open curve from the upper right round to (0.97, 18.90); filling closes it
                    // with a straight chord back to the start, so the painted area lies between
                    // arc and chord.
                    moveTo(21.3369f, 2.99f)
                    curveTo(25.6569f, 8.709f, 24.599f, 16.906f, 18.9744f, 21.299f)
                    curveTo(13.3497f, 25.692f, 5.2877f, 24.616f, 0.9686f, 18.897f)
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd,
                ) {
                    // Four cubic curves around (9.12, 8.5), reaching 1.44 units sideways and 1.5
                    // up and down, draw a small round dot.
                    moveTo(9.1201f, 7.0f)
                    curveTo(9.9149f, 7.0f, 10.5601f, 7.672f, 10.5601f, 8.5f)
                    curveTo(10.5601f, 9.328f, 9.9149f, 10.0f, 9.1201f, 10.0f)
                    curveTo(8.3252f, 10.0f, 7.68f, 9.328f, 7.68f, 8.5f)
                    curveTo(7.68f, 7.672f, 8.3252f, 7.0f, 9.1201f, 7.0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd,
                ) {
                    // Quadrilateral (8.64, 9) → (10.56, 12) → (11.52, 11) → (9.6, 8): a bar about
                    // one unit wide slanting down-right from the dot.
                    moveTo(8.64f, 9.0f)
                    lineTo(10.56f, 12.0f)
                    lineTo(11.52f, 11.0f)
                    lineTo(9.6f, 8.0f)
                    lineTo(8.64f, 9.0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd,
                ) {
                    // Outer band, larger than the first: from (11.52, 2) it curves to (2.88, 10),
                    // steps 1.92 units left to x 0.96, and curves back to (11.52, 0); the fill
                    // closes the final edge to the start.
                    moveTo(11.52f, 2.0f)
                    curveTo(11.52f, 2.0f, 2.88f, 0.278f, 2.88f, 10.0f)
                    horizontalLineTo(0.96f)
                    curveTo(0.96f, 10.0f, 0.0893f, 0.0f, 11.52f, 0.0f)
                }
            }
        }
            .build()
        // The non-null assertion holds because the field was assigned just above.
        return _devcZr!!
    }
