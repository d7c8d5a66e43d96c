/*
 * Builds a 22 by 22 dp vector icon of three stacked, widening dark shapes with a blue copy of the
 * top shape painted over it, and hands out one shared instance through an extension property on
 * GraphicstopGroup. The first read of the property builds the ImageVector and stores it in the
 * private file-level variable; every later read returns that stored object. Paths paint in
 * declaration order, so later paths cover earlier ones.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built icon; it is null until the getter first runs, then set once and never cleared in
 * this file.
 */
private var _displayObstacle: ImageVector? = null

public val GraphicstopGroup.DisplayObstacle: ImageVector
    get() {
        // A non-null cache means the vector has already been built, so the getter skips all of the
        // builder work below.
        if (_displayObstacle != null) {
            return _displayObstacle!!
        }
        // Viewport and default size are both 22, so one path unit maps to exactly 1 dp; for
        // example, the bottom band's right edge near x 19.94 lands about 19.94 dp from the left.
        _displayObstacle = Builder(name = "DisplayObstacle", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Top piece: a triangle with a rounded apex near y 1.0 and a flat base at y 8.3889
            // that runs from x 7.3019 to 13.6981.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(9.9883f, 1.3136f)
                curveTo(10.1947f, 0.8955f, 10.8053f, 0.8955f, 11.0117f, 1.3136f)
                lineTo(14.1465f, 7.6676f)
                curveTo(14.3104f, 7.9999f, 14.0686f, 8.3889f, 13.6981f, 8.3889f)
                horizontalLineTo(7.3019f)
                curveTo(6.9314f, 8.3889f, 6.6896f, 7.9999f, 6.8535f, 7.6676f)
                lineTo(9.9883f, 1.3136f)
                close()
            }
            // Middle band from y 9.9722 to 13.9833, about 1.58 units below the top piece, flaring
            // from a top edge of 6.03 to 14.97 out to a base of 4.54 to 16.46.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(6.0274f, 9.9722f)
                curveTo(5.8371f, 9.9722f, 5.6632f, 10.0803f, 5.579f, 10.251f)
                lineTo(4.0935f, 13.2621f)
                curveTo(3.9295f, 13.5944f, 4.1714f, 13.9833f, 4.5419f, 13.9833f)
                horizontalLineTo(16.4581f)
                curveTo(16.8287f, 13.9833f, 17.0705f, 13.5944f, 16.9065f, 13.2621f)
                lineTo(15.421f, 10.251f)
                curveTo(15.3368f, 10.0803f, 15.1629f, 9.9722f, 14.9726f, 9.9722f)
                horizontalLineTo(6.0274f)
                close()
            }
            // Bottom band from y 15.5667 to 20.211, the widest of the three, with a base running
            // from x 1.5685 to 19.4315.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.819f, 15.8454f)
                curveTo(2.9032f, 15.6747f, 3.0771f, 15.5667f, 3.2674f, 15.5667f)
                horizontalLineTo(17.7326f)
                curveTo(17.9229f, 15.5667f, 18.0968f, 15.6747f, 18.181f, 15.8454f)
                lineTo(19.9432f, 19.4173f)
                curveTo(20.1245f, 19.7849f, 19.8498f, 20.211f, 19.4315f, 20.211f)
                horizontalLineTo(1.5685f)
                curveTo(1.1502f, 20.211f, 0.8755f, 19.7849f, 1.0568f, 19.4173f)
                lineTo(2.819f, 15.8454f)
                close()
            }
            // Blue triangle drawn last, with coordinates shifted by at most 0.0004 from the first
            // path, so at this size it paints over the dark top triangle; moving it earlier would
            // leave that triangle showing dark.
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(9.9886f, 1.3136f)
                curveTo(10.195f, 0.8955f, 10.8056f, 0.8955f, 11.012f, 1.3136f)
                lineTo(14.1468f, 7.6676f)
                curveTo(14.3107f, 7.9999f, 14.0689f, 8.3889f, 13.6984f, 8.3889f)
                horizontalLineTo(7.3023f)
                curveTo(6.9317f, 8.3889f, 6.6899f, 7.9999f, 6.8539f, 7.6676f)
                lineTo(9.9886f, 1.3136f)
                close()
            }
        }
        .build()
        // Non-null here because the assignment above always completes before this return.
        return _displayObstacle!!
    }
