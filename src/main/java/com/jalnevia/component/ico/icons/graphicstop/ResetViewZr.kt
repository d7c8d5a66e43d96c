/*
 * Defines a 22×22 dp vector icon as an extension property on GraphicstopGroup, built once and kept
 * in a file-private cache. The getter returns the cached value if there is one. Otherwise it
 * assembles five filled paths in a 22-unit viewport and stores the result, so every later read
 * returns that same ImageVector instance. The first path draws a blue eye-like outline with an
 * elliptical opening in its middle. The other four draw gray L-shaped brackets, one at each corner
 * of the viewport.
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
 * Holds the built icon. It stays null until ResetViewZr is first read, and nothing in this file
 * resets it.
 */
private var _resetViewZr: ImageVector? = null

/**
 *@description: 视角复原
 **/
val GraphicstopGroup.ResetViewZr: ImageVector
    get() {
        // Returns the cached instance when one exists, which skips rebuilding all five paths.
        if (_resetViewZr != null) {
            return _resetViewZr!!
        }
        // The viewport is 22 units over 22 dp, so one unit is one dp and path coordinates read
        // directly as dp at the default size.
        _resetViewZr = Builder(
            name = "ResetViewZr", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f
        ).apply {
            // The blue outer contour and inner ellipse share one path. The outer contour runs
            // right, bottom, left, top, which is clockwise on screen. The inner one runs top,
            // left, bottom, right. Under NonZero their windings cancel, so the ellipse is left
            // unfilled.
            path(
                fill = SolidColor(Color(0xFF409eff)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outer contour spans x 3 to 19 and y 6 to 16, centred on (11, 11). Short
                // straight steps such as 15.9902 to 16.0 close gaps of under 0.01 unit between
                // curve ends.
                moveTo(18.998f, 10.9971f)
                curveTo(18.9999f, 11.307f, 18.8632f, 11.5352f, 18.8554f, 11.544f)
                curveTo(17.7714f, 13.4253f, 15.7519f, 14.6328f, 15.6679f, 14.6816f)
                curveTo(14.2207f, 15.5472f, 12.6484f, 15.9876f, 11.0019f, 15.9902f)
                verticalLineTo(16.0f)
                curveTo(9.3516f, 15.9973f, 7.7813f, 15.5579f, 6.3321f, 14.6905f)
                curveTo(6.25f, 14.6416f, 4.2266f, 13.4342f, 3.1466f, 11.5538f)
                curveTo(3.1388f, 11.544f, 3.0001f, 11.3167f, 3.002f, 11.0069f)
                horizontalLineTo(3.0001f)
                curveTo(2.9962f, 10.6944f, 3.1368f, 10.4644f, 3.1446f, 10.4555f)
                curveTo(4.2266f, 8.5742f, 6.2481f, 7.3668f, 6.3301f, 7.318f)
                curveTo(7.7793f, 6.451f, 9.3496f, 6.0124f, 10.998f, 6.0089f)
                verticalLineTo(6.0f)
                curveTo(12.6484f, 6.0018f, 14.2207f, 6.4421f, 15.6699f, 7.3091f)
                curveTo(15.7539f, 7.3579f, 17.7734f, 8.5654f, 18.8574f, 10.4458f)
                curveTo(18.8652f, 10.4555f, 19.0038f, 10.6846f, 18.9999f, 10.9971f)
                horizontalLineTo(18.998f)
                close()
                // The inner ellipse is also centred on (11, 11). From x 8 to 14 the horizontal
                // radius is 3, and from y 8.2724 to 13.7272 the vertical radius is about 2.73.
                moveTo(11.0f, 8.2724f)
                curveTo(9.3438f, 8.2724f, 8.0f, 9.4931f, 8.0f, 10.9998f)
                curveTo(8.0f, 12.5064f, 9.3437f, 13.7272f, 11.0f, 13.7272f)
                curveTo(12.6582f, 13.7272f, 14.0f, 12.5064f, 14.0f, 10.9998f)
                curveTo(14.0f, 9.4931f, 12.6582f, 8.2724f, 11.0f, 8.2724f)
                close()
            }
            // Bottom-right bracket: its arms are 1.8 units thick (22 - 20.2) and its outer corner
            // radius is 2. Each arm end is capped by a half-circle of radius 0.9, e.g. from (13,
            // 21.1) to (13.9, 22).
            path(
                fill = SolidColor(Color(0xFF50576a)), stroke =
                    null, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(13.0f, 21.1f)
                curveTo(13.0f, 21.5971f, 13.4029f, 22.0f, 13.9f, 22.0f)
                horizontalLineTo(20.0f)
                curveTo(21.1046f, 22.0f, 22.0f, 21.1046f, 22.0f, 20.0f)
                verticalLineTo(13.9f)
                curveTo(22.0f, 13.4029f, 21.5971f, 13.0f, 21.1f, 13.0f)
                curveTo(20.6029f, 13.0f, 20.2f, 13.4029f, 20.2f, 13.9f)
                verticalLineTo(20.0f)
                curveTo(20.2f, 20.1105f, 20.1105f, 20.2f, 20.0f, 20.2f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 20.2f, 13.0f, 20.6029f, 13.0f, 21.1f)
                close()
            }
            // Top-right bracket, the bottom-right one mirrored across y = 11.
            path(
                fill = SolidColor(Color(0xFF50576a)), stroke =
                    null, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(13.0f, 0.9f)
                curveTo(13.0f, 1.3971f, 13.4029f, 1.8f, 13.9f, 1.8f)
                horizontalLineTo(20.0f)
                curveTo(20.1105f, 1.8f, 20.2f, 1.8895f, 20.2f, 2.0f)
                verticalLineTo(8.1f)
                curveTo(20.2f, 8.5971f, 20.6029f, 9.0f, 21.1f, 9.0f)
                curveTo(21.5971f, 9.0f, 22.0f, 8.5971f, 22.0f, 8.1f)
                verticalLineTo(2.0f)
                curveTo(22.0f, 0.8954f, 21.1046f, 0.0f, 20.0f, 0.0f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 0.0f, 13.0f, 0.4029f, 13.0f, 0.9f)
                close()
            }
            // Top-left bracket, the top-right one mirrored across x = 11. Every bracket reaches 9
            // units in from its corner, leaving a gap from 9 to 13 on each side.
            path(
                fill = SolidColor(Color(0xFF50576a)), stroke =
                    null, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(8.1f, 0.0f)
                curveTo(8.5971f, 0.0f, 9.0f, 0.4029f, 9.0f, 0.9f)
                curveTo(9.0f, 1.3971f, 8.5971f, 1.8f, 8.1f, 1.8f)
                horizontalLineTo(2.0f)
                curveTo(1.8895f, 1.8f, 1.8f, 1.8895f, 1.8f, 2.0f)
                verticalLineTo(8.1f)
                curveTo(1.8f, 8.5971f, 1.3971f, 9.0f, 0.9f, 9.0f)
                curveTo(0.4029f, 9.0f, 0.0f, 8.5971f, 0.0f, 8.1f)
                verticalLineTo(2.0f)
                curveTo(0.0f, 0.8954f, 0.8954f, 0.0f, 2.0f, 0.0f)
                horizontalLineTo(8.1f)
                close()
            }
            // Bottom-left bracket. No bracket touches the eye: the eye's nearest edge is at least
            // 1.2 units from an arm (3 - 1.8 on the left and right).
            path(
                fill = SolidColor(Color(0xFF50576a)), stroke =
                    null, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(8.1f, 20.2f)
                curveTo(8.5971f, 20.2f, 9.0f, 20.6029f, 9.0f, 21.1f)
                curveTo(9.0f, 21.5971f, 8.5971f, 22.0f, 8.1f, 22.0f)
                horizontalLineTo(2.0f)
                curveTo(0.8954f, 22.0f, 0.0f, 21.1046f, 0.0f, 20.0f)
                verticalLineTo(13.9f)
                curveTo(0.0f, 13.4029f, 0.4029f, 13.0f, 0.9f, 13.0f)
                curveTo(1.3971f, 13.0f, 1.8f, 13.4029f, 1.8f, 13.9f)
                verticalLineTo(20.0f)
                curveTo(1.8f, 20.1105f, 1.8895f, 20.2f, 2.0f, 20.2f)
                horizontalLineTo(8.1f)
                close()
            }
        }
            .build()
        // The assertion holds because the assignment just above always stores a built vector.
        return _resetViewZr!!
    }
