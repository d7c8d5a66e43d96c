/*
 * Defines a 22×22 dp gray vector icon as a lazily built extension property on GraphicstopGroup. A
 * file-private variable caches it, so the ImageVector is assembled only on the first read. The
 * first path draws an eye-like shape across the top with an elliptical opening. The second draws
 * an open-topped trapezoid band below it, with slanted sides and a flat base along the bottom
 * edge.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Null until Roaming is first read; afterwards it holds the single built instance.
 */
private var _roaming: ImageVector? = null

val GraphicstopGroup.Roaming: ImageVector
get() {
    if(_roaming != null) {
        return _roaming!!
    }
    _roaming = ImageVector.Builder(
        name = "Roaming",
        defaultWidth = 22.0.dp,
        defaultHeight = 22.0.dp,
        viewportWidth = 22.0f,
        viewportHeight = 22.0f
    ).apply {
        // The eye contour runs clockwise on screen and its inner ellipse counter-clockwise, so
        // NonZero leaves the ellipse unfilled. The outer shape spans the full 22-unit width and y
        // 0 to about 13.3, centred at (11, 6.65).
        path(
            fill = SolidColor(Color(0xFF50576a)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero
        ) {
            moveTo(21.9972f, 6.6464f)
            curveTo(21.9999f, 7.0585f, 21.8119f, 7.362f, 21.8012f, 7.3738f)
            curveTo(20.3107f, 9.8761f, 17.5339f, 11.482f, 17.4184f, 11.547f)
            curveTo(15.4284f, 12.6983f, 13.2666f, 13.284f, 11.0027f, 13.2875f)
            verticalLineTo(13.3005f)
            curveTo(8.7334f, 13.297f, 6.5742f, 12.7125f, 4.5816f, 11.5588f)
            curveTo(4.4688f, 11.4938f, 1.6866f, 9.8879f, 0.2015f, 7.3868f)
            curveTo(0.1908f, 7.3738f, 0.0001f, 7.0715f, 0.0028f, 6.6594f)
            horizontalLineTo(0.0001f)
            curveTo(-0.0053f, 6.2437f, 0.1881f, 5.9379f, 0.1988f, 5.9261f)
            curveTo(1.6866f, 3.4238f, 4.4661f, 1.8179f, 4.5789f, 1.7529f)
            curveTo(6.5716f, 0.5998f, 8.7308f, 0.0165f, 10.9973f, 0.0118f)
            verticalLineTo(-0.0001f)
            curveTo(13.2666f, 0.0023f, 15.4284f, 0.588f, 17.4211f, 1.7411f)
            curveTo(17.5366f, 1.8061f, 20.3134f, 3.412f, 21.8039f, 5.9131f)
            curveTo(21.8146f, 5.9261f, 22.0053f, 6.2308f, 21.9999f, 6.6464f)
            horizontalLineTo(21.9972f)
            close()
            // The ellipse is centred at (11, 6.65). Its horizontal radius is 4.125 (6.875 to
            // 15.125) and its vertical radius about 3.63.
            moveTo(11.0f, 3.0224f)
            curveTo(8.7227f, 3.0224f, 6.875f, 4.646f, 6.875f, 6.65f)
            curveTo(6.875f, 8.6539f, 8.7226f, 10.2775f, 11.0f, 10.2775f)
            curveTo(13.28f, 10.2775f, 15.125f, 8.6539f, 15.125f, 6.65f)
            curveTo(15.125f, 4.646f, 13.28f, 3.0224f, 11.0f, 3.0224f)
            close()
        }
        // One closed outline draws the band. It runs down the left slope, across y = 20.48 and up
        // the right slope, then back along the outer edge and the base at y = 22. The two upper
        // ends near y 13.5 have rounded caps.
        path(
            fill = SolidColor(Color(0xFF50576a)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = EvenOdd
        ) {
            moveTo(4.5523f, 13.4636f)
            curveTo(4.9479f, 13.6287f, 5.1312f, 14.0747f, 4.9617f, 14.4598f)
            // The left inner slope drops from (4.96, 14.46) to (2.31, 20.48), moving about 2.65
            // units outward over 6.02 down. The right side mirrors it across x = 11 (22 - 4.96 =
            // 17.04).
            lineTo(2.3096f, 20.4828f)
            horizontalLineTo(19.6909f)
            lineTo(17.0389f, 14.4598f)
            curveTo(16.8693f, 14.0747f, 17.0526f, 13.6287f, 17.4482f, 13.4636f)
            curveTo(17.8439f, 13.2986f, 18.3021f, 13.477f, 18.4717f, 13.8621f)
            lineTo(21.5894f, 20.9426f)
            // A rounded bottom-right corner joins the slope at (21.59, 20.94) to the base at y =
            // 22; the next pair of curves does the same on the left.
            curveTo(21.6926f, 21.1769f, 21.6679f, 21.4461f, 21.5236f, 21.659f)
            curveTo(21.3794f, 21.8719f, 21.1349f, 22.0f, 20.8729f, 22.0f)
            horizontalLineTo(1.1276f)
            curveTo(0.8656f, 22.0f, 0.6211f, 21.8719f, 0.4769f, 21.659f)
            curveTo(0.3326f, 21.4461f, 0.308f, 21.1769f, 0.4112f, 20.9426f)
            lineTo(3.5289f, 13.8621f)
            curveTo(3.6984f, 13.477f, 4.1566f, 13.2986f, 4.5523f, 13.4636f)
            close()
        }
    }
        .build()
    return _roaming!!
}
