/*
 * Builds a 22 by 22 vector icon once and caches it. The icon is a filled eye outline with an
 * elliptical hole, drawn in one color, and four L-shaped corner brackets drawn in a second color.
 * The first call to the getter runs the builder and stores the result in the private field, and
 * later calls return that stored instance. All colors have alpha FF and every path is filled with
 * no stroke.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Cache for the built icon. It stays null until the getter first runs, so the builder work happens
 * at most once per successful store.
 */
private var _resetViewGreen: ImageVector? = null

/**
 * The default size of 22.dp matches the 22-unit viewport, so one path unit maps to one dp at the
 * default size.
 */
val GraphicstopGroup.ResetViewGreen: ImageVector
    get() {
        // Returns early once the cache is set, skipping the builder and every path call below.
        _resetViewGreen?.let { return it }
        
        return ImageVector.Builder(
            name = "ResetViewGreen",
            defaultWidth = 22.dp,
            defaultHeight = 22.dp,
            viewportWidth = 22f,
            viewportHeight = 22f
        ).apply {
            // 中心的注视图标
            path(
                fill = SolidColor(Color(0xFF41CC9E)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This outer eye contour starts at the right tip (19, 11). It runs through the
                // bottom (11, 16), the left tip (3, 11) and the top (11, 6), which is clockwise on
                // screen since y grows downward.
                moveTo(18.998f, 10.9971f)
                curveTo(18.9999f, 11.307f, 18.8632f, 11.5352f, 18.8554f, 11.544f)
                curveTo(17.7714f, 13.4253f, 15.7519f, 14.6328f, 15.6679f, 14.6816f)
                curveTo(14.2207f, 15.5472f, 12.6484f, 15.9876f, 11.0019f, 15.9902f)
                // This step and the similar horizontal and vertical steps below move less than
                // 0.01 units. They join each curve's end to the next curve's start at the eye's
                // four extreme points.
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
                // This inner ellipse runs counterclockwise: top, left, bottom, then right. That is
                // opposite to the outer contour, so under NonZero a point such as the center (11,
                // 11) gets winding +1 − 1 = 0 and is left unfilled as a hole. Reversing either
                // contour would fill the center.
                moveTo(11.0f, 8.2724f)
                // The ellipse spans x 8 to 14 (radius 3) and y 8.2724 to 13.7272 (radius about
                // 2.7274). Control offsets such as 1.6562 ≈ 3 × 0.552 give the usual cubic
                // approximation of a quarter ellipse.
                curveTo(9.3438f, 8.2724f, 8.0f, 9.4931f, 8.0f, 10.9998f)
                curveTo(8.0f, 12.5064f, 9.3437f, 13.7272f, 11.0f, 13.7272f)
                curveTo(12.6582f, 13.7272f, 14.0f, 12.5064f, 14.0f, 10.9998f)
                curveTo(14.0f, 9.4931f, 12.6582f, 8.2724f, 11.0f, 8.2724f)
                close()
            }
            
            // 四个角的边框
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the bottom-right bracket, a band 1.8 units thick along x = 20.2 to 22
                // and y = 20.2 to 22, with arms reaching back to 13.
                moveTo(13.0f, 21.1f)
                // Each arm end is a half circle of radius 0.9, which is half the band width. Its
                // control offset is 0.4971 = 0.9 × 0.5523.
                curveTo(13.0f, 21.5971f, 13.4029f, 22.0f, 13.9f, 22.0f)
                horizontalLineTo(20.0f)
                // The outer corner has radius 2 with control offset 1.1046 = 2 × 0.5523. The inner
                // corner further down has radius 0.2 with offset 0.1105.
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
            
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The top-right bracket is the bottom-right one reflected across y = 11, so 21.1
                // becomes 0.9 and 20.2 becomes 1.8.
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
            
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The top-left bracket mirrors the top-right one across x = 11. It starts at the
                // end of its horizontal arm, 8.1 = 9 − 0.9.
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
            
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The bottom-left bracket completes the set, so each corner of the viewport has
                // one bracket with the same 1.8 band and 9-unit arms.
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
        }.build().also { _resetViewGreen = it }
    }
