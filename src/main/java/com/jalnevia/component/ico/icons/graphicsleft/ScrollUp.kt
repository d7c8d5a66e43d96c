/*
 * Builds a 12 by 6 dp upward-pointing rounded triangle and caches it in _scrollUp, so the Builder
 * runs only on the first read. Its path is ScrollDown flipped top to bottom: each y is 6 minus
 * ScrollDown's matching y, so 0.7232 becomes 5.2768.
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

public val GraphicsleftGroup.ScrollUp: ImageVector
    get() {
        if (_scrollUp != null) {
            return _scrollUp!!
        }
        _scrollUp = Builder(name = "ScrollUp", defaultWidth = 12.0.dp, defaultHeight =
                6.0.dp, viewportWidth = 12.0f, viewportHeight = 6.0f).apply {
            path(fill = SolidColor(Color(0xFF50576a)), fillAlpha = 0.75f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The flat base now lies on y = 6, and the closing horizontalLineTo runs back
                // along it.
                moveTo(0.7414f, 6.0f)
                curveTo(0.1296f, 6.0f, -0.2617f, 5.2768f, 0.207f, 4.8621f)
                lineTo(5.4734f, 0.2005f)
                // Mirroring puts the control points at y −0.0668, so the midpoint of this curve is
                // (6.0, 0.0), the top centre of the viewport.
                curveTo(5.7755f, -0.0668f, 6.2247f, -0.0668f, 6.5267f, 0.2005f)
                lineTo(11.7933f, 4.8621f)
                curveTo(12.2503f, 5.2664f, 11.894f, 6.0f, 11.2666f, 6.0f)
                horizontalLineTo(0.7414f)
                close()
            }
        }
        .build()
        return _scrollUp!!
    }

private var _scrollUp: ImageVector? = null
