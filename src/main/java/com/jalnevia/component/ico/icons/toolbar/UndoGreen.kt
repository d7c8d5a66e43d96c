/*
 * Lazily builds and caches a 20 by 20 dp vector icon as an extension property on ToolbarGroup. It
 * follows a check-cache, build-once, return pattern: the first read fills the file-private
 * _undoGreen field, and later reads return that instance. It draws two filled shapes in opaque
 * gray with no stroke: a curved band and a rounded triangle pointing left.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

val ToolbarGroup.UndoGreen: ImageVector
    get() {
        if (_undoGreen != null) {
            return _undoGreen!!
        }
        _undoGreen = Builder(name = "UndoGreen", defaultWidth = 20.0.dp, defaultHeight
                = 20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // A curved band anchored on x 8.811 between y 2.8986 and 7.3868. It sweeps right out
            // to about x 19.35 and down to a thin tip near (12.4, 20).
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(8.811f, 7.3868f)
                curveTo(8.811f, 7.6563f, 9.0247f, 7.8756f, 9.2928f, 7.9033f)
                curveTo(12.7011f, 8.2563f, 16.2546f, 11.0709f, 16.3924f, 14.0738f)
                curveTo(16.5068f, 16.5694f, 14.8579f, 18.7816f, 12.4133f, 19.8034f)
                curveTo(12.3689f, 19.8219f, 12.3224f, 19.8582f, 12.3264f, 19.9323f)
                curveTo(12.3297f, 19.9928f, 12.3931f, 20.0106f, 12.4496f, 19.9942f)
                curveTo(16.311f, 19.5881f, 19.2428f, 15.5956f, 19.3517f, 11.6462f)
                curveTo(19.4833f, 6.8568f, 14.5548f, 2.8337f, 9.3279f, 2.4108f)
                curveTo(9.0459f, 2.388f, 8.811f, 2.6156f, 8.811f, 2.8986f)
                verticalLineTo(7.3868f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // A triangle with rounded corners whose right edge runs along x 8.0612 from y
                // 0.9727 to 8.9056. The left tip curve peaks near x 0.5 at y about 4.94, which is
                // a quarter of 0.9079 plus three quarters of 0.364.
                moveTo(0.9079f, 5.7213f)
                curveTo(0.364f, 5.3334f, 0.364f, 4.5448f, 0.9079f, 4.1569f)
                lineTo(6.4691f, 0.1905f)
                // This control point at y -0.2805 lies above the viewport. The curve itself stays
                // just at or below the top edge: near t 0.28 its y is about 0.0004.
                curveTo(7.1295f, -0.2805f, 8.0612f, 0.1772f, 8.0612f, 0.9727f)
                lineTo(8.0612f, 8.9056f)
                curveTo(8.0612f, 9.701f, 7.1295f, 10.1588f, 6.4691f, 9.6877f)
                lineTo(0.9079f, 5.7213f)
                close()
            }
        }
        .build()
        // The assertion holds because the field was assigned on the line before.
        return _undoGreen!!
    }

/**
 * Backing cache for UndoGreen. It stays null until the first read and is never reset in this file.
 */
private var _undoGreen: ImageVector? = null
