/*
 * Builds a 14 by 14 icon of four stacked filled shapes in one opaque color and caches it in a
 * file-private field, so reads after the first return one shared ImageVector. From top to bottom
 * the shapes are a pointed cap whose base is at y ≈ 4.43, a band from y ≈ 5.16 to 8.02, a wider
 * band from y ≈ 8.74 to 11.72, and a full-width rounded bar from y ≈ 12.55 to 14.0. The unpainted
 * strips between them separate the layers.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

/**
 * This cache is separate from the other icons' caches. It is null until the first read, and only
 * the getter writes it.
 */
private var _obstacle: ImageVector? = null

/**
 * The TreeGroup receiver is never read, so every receiver gets the same cached image.
 */
val TreeGroup.Obstacle: ImageVector
    get() {
        if (_obstacle != null) {
            return _obstacle!!
        }
        // The viewport of 14 and default size of 14.dp give one dp per unit, so the bar's width of
        // 13.8446 - 0.1558 ≈ 13.69 units draws about 13.69 dp wide at default size.
        _obstacle = ImageVector.Builder(
            name = "Obstacle",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f
        ).apply {
            group {
                // No stroke brush is set, so the zero-width stroke values draw nothing and only
                // the fill paints.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The lower band starts at the bottom-left, runs along the base at y = 11.7172
                    // to x = 12.1331, climbs the right side to the top edge at y ≈ 8.74, crosses
                    // back to x ≈ 3.27, then descends the left side.
                    moveTo(1.8509f, 11.7172f)
                    horizontalLineTo(12.1331f)
                    // The control point (12.592, 11.4916) pushes this corner out past the base's
                    // end before the curve meets the slanted side at (12.452, 11.1999).
                    curveTo(12.452f, 11.7172f, 12.592f, 11.4916f, 12.452f, 11.1999f)
                    lineTo(11.5265f, 9.2555f)
                    curveTo(11.4479f, 9.1067f, 11.3321f, 8.9807f, 11.1903f, 8.8901f)
                    curveTo(11.0485f, 8.7994f, 10.8857f, 8.7471f, 10.7176f, 8.7383f)
                    horizontalLineTo(3.2665f)
                    curveTo(3.0977f, 8.7444f, 2.9337f, 8.7956f, 2.7915f, 8.8865f)
                    curveTo(2.6492f, 8.9775f, 2.5339f, 9.1049f, 2.4576f, 9.2555f)
                    lineTo(1.532f, 11.1999f)
                    // Four short curves round the bottom-left corner back to the start point,
                    // where the right corner uses only one.
                    curveTo(1.5056f, 11.2355f, 1.4868f, 11.2762f, 1.4765f, 11.3193f)
                    curveTo(1.4663f, 11.3624f, 1.465f, 11.4072f, 1.4727f, 11.4508f)
                    curveTo(1.4803f, 11.4945f, 1.4967f, 11.5361f, 1.521f, 11.5732f)
                    curveTo(1.5452f, 11.6103f, 1.5768f, 11.6421f, 1.6137f, 11.6666f)
                    curveTo(1.683f, 11.7141f, 1.7683f, 11.7322f, 1.8509f, 11.7172f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The cap's base runs along y = 4.4294 from x = 5.3198 to 8.6642, and its
                    // sides rise to a tip near x = 6.99.
                    moveTo(5.3198f, 4.4294f)
                    horizontalLineTo(8.6642f)
                    curveTo(8.987f, 4.4294f, 9.1231f, 4.2039f, 8.987f, 3.9122f)
                    lineTo(7.237f, 0.2178f)
                    // Both control points sit at y = -0.0739, so the rounded tip peaks at about
                    // 0.25·0.2178 + 0.75·(-0.0739) ≈ 0.0, the top of the viewport.
                    curveTo(7.097f, -0.0739f, 6.887f, -0.0739f, 6.747f, 0.2178f)
                    lineTo(5.0009f, 3.9122f)
                    curveTo(4.9757f, 3.9476f, 4.9579f, 3.9876f, 4.9484f, 4.0299f)
                    curveTo(4.9389f, 4.0723f, 4.9379f, 4.1161f, 4.9455f, 4.1588f)
                    curveTo(4.9531f, 4.2015f, 4.9691f, 4.2423f, 4.9927f, 4.2787f)
                    curveTo(5.0162f, 4.3152f, 5.0468f, 4.3466f, 5.0826f, 4.3711f)
                    curveTo(5.1163f, 4.3959f, 5.1547f, 4.4139f, 5.1954f, 4.4239f)
                    curveTo(5.2361f, 4.4339f, 5.2783f, 4.4358f, 5.3198f, 4.4294f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The middle band starts on its lower edge at y = 8.0224 and runs right to x =
                    // 10.3833, then rounds the lower-right corner.
                    moveTo(3.6166f, 8.0224f)
                    horizontalLineTo(10.3833f)
                    curveTo(10.4267f, 8.0302f, 10.4712f, 8.0294f, 10.5143f, 8.0199f)
                    curveTo(10.5574f, 8.0104f, 10.5982f, 7.9925f, 10.6344f, 7.9672f)
                    curveTo(10.6705f, 7.9419f, 10.7013f, 7.9097f, 10.7249f, 7.8725f)
                    curveTo(10.7486f, 7.8352f, 10.7646f, 7.7936f, 10.7721f, 7.7502f)
                    curveTo(10.7845f, 7.664f, 10.7637f, 7.5764f, 10.7138f, 7.5052f)
                    // The right side rises to (9.8388, 5.6774) and leans inward toward the
                    // narrower top edge at y ≈ 5.16.
                    lineTo(9.8388f, 5.6774f)
                    curveTo(9.7591f, 5.5295f, 9.643f, 5.4044f, 9.5014f, 5.3139f)
                    curveTo(9.3599f, 5.2234f, 9.1976f, 5.1705f, 9.0299f, 5.1602f)
                    horizontalLineTo(4.9699f)
                    curveTo(4.8012f, 5.1662f, 4.6371f, 5.2174f, 4.4949f, 5.3084f)
                    curveTo(4.3526f, 5.3994f, 4.2374f, 5.5268f, 4.161f, 5.6774f)
                    lineTo(3.2938f, 7.5052f)
                    curveTo(3.245f, 7.5789f, 3.2274f, 7.6691f, 3.2449f, 7.7558f)
                    curveTo(3.2624f, 7.8426f, 3.3135f, 7.9188f, 3.3871f, 7.9679f)
                    curveTo(3.4539f, 8.0147f, 3.536f, 8.0342f, 3.6166f, 8.0224f)
                    close()
                }
                // The base bar is a rounded rectangle from x ≈ 0.156 to 13.845 and y ≈ 12.554 to
                // 14.0, traced from its right end at y = 13.1798.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(13.8369f, 13.1798f)
                    curveTo(13.8369f, 13.0158f, 13.7725f, 12.8583f, 13.6576f, 12.7412f)
                    curveTo(13.5427f, 12.6241f, 13.3865f, 12.5568f, 13.2224f, 12.5537f)
                    horizontalLineTo(0.778f)
                    curveTo(0.6126f, 12.5547f, 0.4543f, 12.6212f, 0.3378f, 12.7385f)
                    curveTo(0.2212f, 12.8558f, 0.1558f, 13.0144f, 0.1558f, 13.1798f)
                    // The bar's straight left edge is only 13.3782 - 13.1798 = 0.1984 units long,
                    // between the two rounded left corners.
                    verticalLineTo(13.3782f)
                    curveTo(0.1558f, 13.5432f, 0.2213f, 13.7014f, 0.338f, 13.8181f)
                    curveTo(0.4547f, 13.9348f, 0.613f, 14.0004f, 0.778f, 14.0004f)
                    horizontalLineTo(13.2224f)
                    curveTo(13.3875f, 14.0004f, 13.5457f, 13.9348f, 13.6624f, 13.8181f)
                    curveTo(13.7791f, 13.7014f, 13.8446f, 13.5432f, 13.8446f, 13.3782f)
                    // The last corner ends at x = 13.8446, so this line moves 0.0077 units left to
                    // the start point before close().
                    lineTo(13.8369f, 13.1798f)
                    close()
                }
            }
        }.build()

        // The assertion cannot fail because the field was just set from build().
        return _obstacle!!
    }
