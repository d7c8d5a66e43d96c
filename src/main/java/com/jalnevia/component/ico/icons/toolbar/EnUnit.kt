/*
 * Exposes a 20 by 20 dp gray vector icon as an extension property on ToolbarGroup. It is built
 * once with the Compose ImageVector builder and then served from a private file-level field. The
 * getter checks that field, and only when it is null builds two filled paths and stores the
 * result, so every later read returns the same instance.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

public val ToolbarGroup.EnUnit: ImageVector
    get() {
        // The receiver is never read; the cached field alone decides whether the paths are built.
        if (_enUnit != null) {
            return _enUnit!!
        }
        // Viewport and default size are both 20, so one path unit equals one dp at the default
        // size.
        _enUnit = Builder(name = "EnUnit", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // 0xFF666666 is ARGB with full alpha, an opaque gray; stroke is null, so only the fill
            // is painted and the cap, join and miter settings have no visible effect.
            path(fill = SolidColor(Color(0xFF666666)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                            NonZero) {
                // One contour: a vertical bar from x 0 to 3.1977 with three arms reaching right to
                // about x 8.8 to 9.1 at top, middle and bottom, each arm end rounded by a pair of
                // curves.
                moveTo(1.2499f, 20.0f)
                curveTo(0.5596f, 20.0f, 0.0f, 19.4404f, 0.0f, 18.7501f)
                verticalLineTo(1.2083f)
                curveTo(0.0f, 0.541f, 0.541f, 0.0f, 1.2083f, 0.0f)
                horizontalLineTo(7.4928f)
                curveTo(8.2206f, 0.0f, 8.8107f, 0.5901f, 8.8107f, 1.3179f)
                curveTo(8.8107f, 2.0458f, 8.2206f, 2.6359f, 7.4928f, 2.6359f)
                horizontalLineTo(3.1977f)
                verticalLineTo(8.2065f)
                horizontalLineTo(7.4792f)
                curveTo(8.2146f, 8.2065f, 8.8107f, 8.8027f, 8.8107f, 9.538f)
                curveTo(8.8107f, 10.2734f, 8.2146f, 10.8696f, 7.4792f, 10.8696f)
                horizontalLineTo(3.1977f)
                verticalLineTo(17.337f)
                horizontalLineTo(7.7824f)
                curveTo(8.5178f, 17.337f, 9.1139f, 17.9331f, 9.1139f, 18.6685f)
                curveTo(9.1139f, 19.4039f, 8.5178f, 20.0f, 7.7824f, 20.0f)
                horizontalLineTo(1.2499f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                            EvenOdd) {
                moveTo(11.4123f, 0.021f)
                curveTo(12.011f, -0.0872f, 12.6047f, 0.2307f, 12.8255f, 0.7776f)
                // This straight edge runs from the left stroke's top to (17.4685, 12.2799) on the
                // right stroke; a parallel edge later returns to (12.9115, 7.7201), so one outline
                // forms two vertical strokes joined by a diagonal band.
                lineTo(17.4685f, 12.2799f)
                verticalLineTo(1.2196f)
                curveTo(17.4685f, 0.5461f, 18.0352f, 0.0001f, 18.7343f, 0.0001f)
                curveTo(19.4334f, 0.0001f, 20.0001f, 0.5461f, 20.0001f, 1.2196f)
                verticalLineTo(18.7804f)
                curveTo(20.0001f, 19.3672f, 19.5664f, 19.8708f, 18.9677f, 19.979f)
                curveTo(18.3691f, 20.0872f, 17.7753f, 19.7693f, 17.5546f, 19.2224f)
                lineTo(12.9115f, 7.7201f)
                verticalLineTo(18.7804f)
                curveTo(12.9115f, 19.4539f, 12.3448f, 19.9999f, 11.6457f, 19.9999f)
                curveTo(10.9466f, 19.9999f, 10.3799f, 19.4539f, 10.3799f, 18.7804f)
                verticalLineTo(1.2196f)
                curveTo(10.3799f, 0.6328f, 10.8137f, 0.1292f, 11.4123f, 0.021f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion holds here.
        return _enUnit!!
    }

/**
 * Holds the built icon; null until the first read, and never reset in this file.
 */
private var _enUnit: ImageVector? = null
