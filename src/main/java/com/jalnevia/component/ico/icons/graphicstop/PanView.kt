/*
 * Defines a 22 by 22 dp pan icon on GraphicstopGroup and caches it the same way: the first read
 * builds the vector and stores it in a private field, and each later read returns that stored
 * instance. One group holds a stroked rounded frame and four filled arrowheads. They are drawn in
 * order, so the arrows paint over the frame.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

public val GraphicstopGroup.PanView: ImageVector
    get() {
        if (_panView != null) {
            return _panView!!
        }
        _panView = Builder(
            name = "PanView", defaultWidth = 22.0.dp, defaultHeight = 22.0.dp,
            viewportWidth = 22.0f, viewportHeight = 22.0f
        ).apply {
            // The group sets no transform, so its paths use the plain 22-unit viewport.
            group {
                // The frame has a zero-alpha fill and a 3.6-wide stroke centred on the viewport
                // edge, so half the stroke width, 1.8 units, lies outside the 0 to 22 range.
                path(
                    fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 3.6f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero
                ) {
                    moveTo(1.0f, 0.0f)
                    lineTo(21.0f, 0.0f)
                    // Each arcTo has radius 1, small arc and sweep true, turning a corner
                    // clockwise; this one goes from (21, 0) to (22, 1), rounding the top-right
                    // corner.
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 22.0f, 1.0f)
                    lineTo(22.0f, 21.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 21.0f, 22.0f)
                    lineTo(1.0f, 22.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, 21.0f)
                    lineTo(0.0f, 1.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 1.0f, 0.0f)
                    close()
                }
                // The four arrow paths share one fill and a null stroke, so they are drawn as
                // solid shapes only. Each is a triangle whose corners are softened with cubic
                // curves.
                path(
                    fill = SolidColor(Color(0xFF41CC9E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Left arrow: a flat base on x 5.9 from y 8.55 to 13.42, with its tip near x
                    // 2.7 at y 11, the viewport's vertical middle.
                    moveTo(5.9f, 8.5509f)
                    curveTo(5.9f, 8.1945f, 5.4692f, 8.0161f, 5.2172f, 8.2681f)
                    lineTo(2.7828f, 10.7024f)
                    curveTo(2.6266f, 10.8586f, 2.6266f, 11.1119f, 2.7828f, 11.2681f)
                    lineTo(5.2172f, 13.7024f)
                    curveTo(5.4692f, 13.9544f, 5.9f, 13.7759f, 5.9f, 13.4196f)
                    verticalLineTo(8.5509f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF41CC9E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Top arrow: a base along y 6.0952 from x 8.36 to 13.61, with its tip near y
                    // 2.7 at x 11.
                    moveTo(8.0729f, 5.4124f)
                    curveTo(7.8209f, 5.6644f, 7.9994f, 6.0952f, 8.3558f, 6.0952f)
                    horizontalLineTo(13.6148f)
                    curveTo(13.9712f, 6.0952f, 14.1496f, 5.6644f, 13.8977f, 5.4124f)
                    lineTo(11.2681f, 2.7828f)
                    curveTo(11.1119f, 2.6266f, 10.8587f, 2.6266f, 10.7024f, 2.7828f)
                    lineTo(8.0729f, 5.4124f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF41CC9E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The right arrow mirrors the left one: its base is on x 15.9 and its tip is
                    // near x 19.3 at y 11.
                    moveTo(16.5829f, 8.0975f)
                    curveTo(16.3309f, 7.8455f, 15.9f, 8.024f, 15.9f, 8.3804f)
                    verticalLineTo(13.5901f)
                    curveTo(15.9f, 13.9465f, 16.3309f, 14.1249f, 16.5829f, 13.8729f)
                    lineTo(19.1877f, 11.2681f)
                    curveTo(19.3439f, 11.1119f, 19.3439f, 10.8586f, 19.1877f, 10.7024f)
                    lineTo(16.5829f, 8.0975f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF41CC9E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The bottom arrow mirrors the top one: its base is on y 16.0952 and its tip
                    // is near y 19.3 at x 11, so all four tips point away from the centre (11,
                    // 11).
                    moveTo(13.6777f, 16.7781f)
                    curveTo(13.9297f, 16.5261f, 13.7512f, 16.0952f, 13.3948f, 16.0952f)
                    horizontalLineTo(8.5757f)
                    curveTo(8.2194f, 16.0952f, 8.0409f, 16.5261f, 8.2929f, 16.7781f)
                    lineTo(10.7024f, 19.1876f)
                    curveTo(10.8587f, 19.3438f, 11.1119f, 19.3438f, 11.2681f, 19.1876f)
                    lineTo(13.6777f, 16.7781f)
                    close()
                }
            }
        }.build()
        return _panView!!
    }

private var _panView: ImageVector? = null
