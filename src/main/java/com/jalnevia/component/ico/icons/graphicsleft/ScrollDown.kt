/*
 * Builds a 12 by 6 dp downward-pointing triangle with rounded corners and keeps it in _scrollDown.
 * The getter runs the Builder only on its first read, and every later read returns the stored
 * instance. The single path has no stroke and is filled with 0xFF50576a at 0.75 alpha.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

public val GraphicsleftGroup.ScrollDown: ImageVector
    get() {
        if (_scrollDown != null) {
            return _scrollDown!!
        }
        _scrollDown = Builder(name = "ScrollDown", defaultWidth = 12.0.dp, defaultHeight =
                6.0.dp, viewportWidth = 12.0f, viewportHeight = 6.0f).apply {
            path(fill = SolidColor(Color(0xFF50576a)), fillAlpha = 0.75f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The path starts on the flat top edge at y = 0, and the closing horizontalLineTo
                // returns along that edge.
                moveTo(0.7414f, 0.0f)
                curveTo(0.1296f, 0.0f, -0.2617f, 0.7232f, 0.207f, 1.1379f)
                lineTo(5.4734f, 5.7995f)
                // Both control points sit at y 6.0668, yet the curve's midpoint is (6.0, 6.0),
                // since 0.125·5.7995 + 0.75·6.0668 + 0.125·5.7995 = 6.0, so the rounded tip
                // touches the bottom centre.
                curveTo(5.7755f, 6.0668f, 6.2247f, 6.0668f, 6.5267f, 5.7995f)
                lineTo(11.7933f, 1.1379f)
                curveTo(12.2503f, 0.7336f, 11.894f, 0.0f, 11.2666f, 0.0f)
                horizontalLineTo(0.7414f)
                close()
            }
        }
        .build()
        return _scrollDown!!
    }

private var _scrollDown: ImageVector? = null
