/*
 * Supplies a 20 by 20 dp vector icon as an extension property on ToolbarGroup. It is built on
 * first read and kept in a private file-level variable, so later reads return that same
 * ImageVector. The drawing is two opaque gray (0xFF666666) filled paths: a curved band running
 * round the left side, and a rounded arrowhead to its right pointing toward +x.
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

/**
 * Null only until the getter first builds the icon; it lives at file level, so every ToolbarGroup
 * receiver shares this one instance.
 */
private var _redoGreen: ImageVector? = null

val ToolbarGroup.RedoGreen: ImageVector
    get() {
        if (_redoGreen != null) {
            return _redoGreen!!
        }
        // The viewport equals the default size, so one path unit is one dp and all coordinates
        // below fall in 0 to 20.
        _redoGreen = Builder(
            name = "RedoGreen", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
            viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Band: starts on the edge at x=11.189, sweeps down-left to about y=19.99, swings
                // back up through the far left near x=0.65, and ends at (10.67, 2.41) before
                // close() returns it to the start.
                moveTo(11.189f, 7.3868f)
                curveTo(11.189f, 7.6563f, 10.9753f, 7.8756f, 10.7072f, 7.9033f)
                curveTo(7.2989f, 8.2563f, 3.7454f, 11.0709f, 3.6076f, 14.0738f)
                curveTo(3.4932f, 16.5694f, 5.1421f, 18.7816f, 7.5867f, 19.8034f)
                curveTo(7.6311f, 19.8219f, 7.6776f, 19.8582f, 7.6736f, 19.9323f)
                curveTo(7.6703f, 19.9928f, 7.6069f, 20.0106f, 7.5504f, 19.9942f)
                curveTo(3.689f, 19.5881f, 0.7572f, 15.5956f, 0.6483f, 11.6462f)
                curveTo(0.5167f, 6.8568f, 5.4452f, 2.8337f, 10.6721f, 2.4108f)
                curveTo(10.9541f, 2.388f, 11.189f, 2.6156f, 11.189f, 2.8986f)
                verticalLineTo(7.3868f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Arrowhead: rounded triangle with its base on x=11.9388 from y 0.97 to 8.91 and
                // its tip near (19.6, 4.94), leaving a gap of about 0.75 units to the band's edge
                // at 11.189.
                moveTo(19.0921f, 5.7213f)
                curveTo(19.636f, 5.3334f, 19.636f, 4.5448f, 19.0921f, 4.1569f)
                lineTo(13.5309f, 0.1905f)
                curveTo(12.8705f, -0.2805f, 11.9388f, 0.1772f, 11.9388f, 0.9727f)
                lineTo(11.9388f, 8.9056f)
                curveTo(11.9388f, 9.701f, 12.8705f, 10.1588f, 13.5309f, 9.6877f)
                lineTo(19.0921f, 5.7213f)
                close()
            }
        }.build()
        return _redoGreen!!
    }
