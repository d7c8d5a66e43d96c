/*
 * Builds and caches a 22 by 22 dp icon of a flag on a pole standing on a flat oval shadow, exposed
 * as an extension property on GraphicstopGroup. The first read builds the ImageVector into the
 * private variable, and later reads return the same object. The dark oval and pole paint first and
 * the blue pennant last, so the pennant sits over the pole where they meet.
 */
package com.jalnevia.component.ico.icons.graphicstop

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
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Lazily filled cache for the built vector; it is null only before the first read.
 */
private var _displayOcc: ImageVector? = null

public val GraphicstopGroup.DisplayOcc: ImageVector
    get() {
        if (_displayOcc != null) {
            return _displayOcc!!
        }
        _displayOcc = Builder(name = "DisplayOcc", defaultWidth = 22.0.dp, defaultHeight = 22.0.dp,
                viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Two relative half-arcs of radius 11 by 2 go right 22 units and then back,
                // closing a full ellipse centred at (11, 19.75) that spans the whole width and y
                // 17.75 to 21.75.
                moveTo(0.0f, 19.75f)
                arcToRelative(11.0f, 2.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 22.0f,
                        0.0f)
                arcToRelative(11.0f, 2.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -22.0f,
                        0.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Rounded pole 2.5 units wide (x 7.4502 to 9.9502) running from y 3.0 to 19.5,
                // with end caps of radius 1.25.
                moveTo(8.7002f, 3.0f)
                curveTo(9.3905f, 3.0f, 9.9502f, 3.5596f, 9.9502f, 4.25f)
                verticalLineTo(18.25f)
                curveTo(9.9502f, 18.9404f, 9.3905f, 19.5f, 8.7002f, 19.5f)
                curveTo(8.0098f, 19.5f, 7.4502f, 18.9404f, 7.4502f, 18.25f)
                verticalLineTo(4.25f)
                curveTo(7.4502f, 3.5596f, 8.0098f, 3.0f, 8.7002f, 3.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The pennant's left edge sits at x 9.75, 0.2 inside the pole's right edge at
                // 9.9502, so the two overlap and no gap shows; its tip reaches about x 17.68 at
                // mid-height y 8.75.
                moveTo(17.5608f, 8.5656f)
                curveTo(17.7243f, 8.6342f, 17.7243f, 8.8658f, 17.5608f, 8.9344f)
                lineTo(10.0274f, 12.0976f)
                curveTo(9.8956f, 12.153f, 9.75f, 12.0562f, 9.75f, 11.9132f)
                lineTo(9.75f, 5.5868f)
                curveTo(9.75f, 5.4438f, 9.8956f, 5.3471f, 10.0274f, 5.4024f)
                lineTo(17.5608f, 8.5656f)
                close()
            }
        }
        .build()
        return _displayOcc!!
    }
