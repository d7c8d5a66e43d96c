/*
 * Builds a 10 by 10 dp vector icon on the first read of TreeGroup.Show and returns that same
 * cached ImageVector on every later read. The getter checks the file-private _show field, builds
 * the image into it when it is null and then returns it. Two filled paths in one colour make up
 * the picture: a set of nested closed outlines, and a solid circle drawn over their centre.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

val TreeGroup.Show: ImageVector
    get() {
        // A non-null field means an earlier read already built the icon, so no new ImageVector is
        // allocated.
        if (_show != null) {
            return _show!!
        }
        // Viewport and default size are both 10, so one path unit maps to one dp. The stroke
        // settings in both paths have no effect, because stroke is null and only the fill is
        // painted.
        _show = ImageVector.Builder(
            name = "Show",
            defaultWidth = 10.0.dp,
            defaultHeight = 10.0.dp,
            viewportWidth = 10.0f,
            viewportHeight = 10.0f,
        ).apply {
            // Under NonZero filling, each subpath's winding direction decides what is filled. The
            // outer outline and the larger ring start at the bottom and run right, while the two
            // inner outlines start at the bottom and run left, so their opposite winding cuts
            // holes and leaves bands. For example, the ring spans x 3.4375 to 6.5625 and its hole
            // spans 4.0625 to 5.9375, which leaves a band 0.625 wide on each side.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(5.0000f, 8.6665f)
                curveTo(6.6831f, 8.6665f, 8.2199f, 7.7383f, 9.6115f, 5.8814f)
                curveTo(9.8550f, 5.5564f, 9.8550f, 5.1100f, 9.6115f, 4.7850f)
                curveTo(8.2199f, 2.9281f, 6.6831f, 1.9998f, 5.0000f, 1.9998f)
                curveTo(3.3169f, 1.9998f, 1.7801f, 2.9281f, 0.3885f, 4.7850f)
                curveTo(0.1450f, 5.1100f, 0.1450f, 5.5564f, 0.3885f, 5.8814f)
                curveTo(1.7801f, 7.7383f, 3.3169f, 8.6665f, 5.0000f, 8.6665f)
                close()
                moveTo(5.0000f, 8.0604f)
                curveTo(3.6530f, 8.0604f, 2.3852f, 7.3576f, 1.1902f, 5.9032f)
                curveTo(0.9178f, 5.5717f, 0.9178f, 5.0946f, 1.1902f, 4.7631f)
                curveTo(2.3852f, 3.3087f, 3.6530f, 2.6059f, 5.0000f, 2.6059f)
                curveTo(6.3471f, 2.6059f, 7.6148f, 3.3087f, 8.8098f, 4.7631f)
                curveTo(9.0822f, 5.0946f, 9.0822f, 5.5717f, 8.8098f, 5.9032f)
                curveTo(7.6148f, 7.3576f, 6.3471f, 8.0604f, 5.0000f, 8.0604f)
                close()
                moveTo(5.0000f, 6.8483f)
                curveTo(5.4144f, 6.8483f, 5.8118f, 6.6887f, 6.1048f, 6.4045f)
                curveTo(6.3979f, 6.1204f, 6.5625f, 5.7350f, 6.5625f, 5.3332f)
                curveTo(6.5625f, 4.9313f, 6.3979f, 4.5459f, 6.1048f, 4.2618f)
                curveTo(5.8118f, 3.9776f, 5.4144f, 3.8180f, 5.0000f, 3.8180f)
                curveTo(4.5856f, 3.8180f, 4.1882f, 3.9776f, 3.8951f, 4.2618f)
                curveTo(3.6021f, 4.5459f, 3.4375f, 4.9313f, 3.4375f, 5.3332f)
                curveTo(3.4375f, 5.7350f, 3.6021f, 6.1204f, 3.8951f, 6.4045f)
                curveTo(4.1882f, 6.6887f, 4.5856f, 6.8483f, 5.0000f, 6.8483f)
                close()
                moveTo(5.0000f, 6.2423f)
                curveTo(4.7514f, 6.2423f, 4.5129f, 6.1465f, 4.3371f, 5.9760f)
                curveTo(4.1613f, 5.8055f, 4.0625f, 5.5743f, 4.0625f, 5.3332f)
                curveTo(4.0625f, 5.0921f, 4.1613f, 4.8608f, 4.3371f, 4.6904f)
                curveTo(4.5129f, 4.5199f, 4.7514f, 4.4241f, 5.0000f, 4.4241f)
                curveTo(5.2486f, 4.4241f, 5.4871f, 4.5199f, 5.6629f, 4.6904f)
                curveTo(5.8387f, 4.8608f, 5.9375f, 5.0921f, 5.9375f, 5.3332f)
                curveTo(5.9375f, 5.5743f, 5.8387f, 5.8055f, 5.6629f, 5.9760f)
                curveTo(5.4871f, 6.1465f, 5.2486f, 6.2423f, 5.0000f, 6.2423f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The circle is centred at (5, 5.3335) with radius 1.25. The relative move puts
                // the pen at x 3.75, the first arc ends at 6.25 and the second arc returns to
                // 3.75. Two half arcs are used because an arc whose end equals its start draws
                // nothing.
                moveTo(5.0000f, 5.3335f)
                moveToRelative(-1.2500f, 0.0f)
                arcToRelative(1.2500f, 1.2500f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 2.5000f, 0.0f)
                arcToRelative(1.2500f, 1.2500f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -2.5000f, 0.0f)
            }
        }.build()
        return _show!!
    }

/**
 * Private cache written only by the getter above and never cleared.
 */
private var _show: ImageVector? = null
