/*
 * Provides the Membrane icon as an extension property on IrregularobstdropmenuGroup. The getter
 * builds the vector only on its first read and keeps it in the file-private _membrane field, so
 * every later read gets that same instance. The vector is drawn in two layers: a light square over
 * the whole 15 by 15 viewport, then a dark even-odd shape on top.
 */
package com.jalnevia.component.ico.icons.irregularobstdropmenu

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
import com.jalnevia.component.ico.icons.IrregularobstdropmenuGroup

public val IrregularobstdropmenuGroup.Membrane: ImageVector
    get() {
        // After the first build, the cached vector is returned at once. The !! is needed because
        // Kotlin does not smart-cast a mutable top-level property after a null check.
        if (_membrane != null) {
            return _membrane!!
        }
        // The viewport matches the default size, so one path unit is one dp. For example, (6.2263,
        // 1.5711) lands 6.2263 dp from the left and 1.5711 dp from the top.
        _membrane = Builder(name = "Membrane", defaultWidth = 15.0.dp, defaultHeight =
                15.0.dp, viewportWidth = 15.0f, viewportHeight = 15.0f).apply {
            // This path is drawn first so it lies beneath the dark shape. It covers the square
            // from (0,0) to (15,15), giving the icon an opaque light backdrop.
            path(fill = SolidColor(Color(0xFFF6F6F7)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(15.0f)
                verticalLineToRelative(15.0f)
                horizontalLineToRelative(-15.0f)
                close()
            }
            // Under EvenOdd, the outer outline is filled, and each closed subpath lying inside it
            // flips back to unfilled. The light background then shows through as cut-out lines.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd) {
                // The outer outline is a jagged band from near the top-left down to about (9.6,
                // 13.4). It alternates short lines with rounded corners and returns to its start
                // point before close().
                moveTo(6.2263f, 1.5711f)
                curveTo(5.9976f, 1.4309f, 5.6996f, 1.5045f, 5.5608f, 1.7356f)
                lineTo(5.3512f, 2.0846f)
                curveTo(5.2866f, 2.1923f, 5.2655f, 2.3209f, 5.2923f, 2.4438f)
                lineTo(5.5143f, 3.4607f)
                curveTo(5.5779f, 3.7523f, 5.3705f, 4.033f, 5.0756f, 4.0542f)
                lineTo(4.3771f, 4.1045f)
                curveTo(4.2203f, 4.1158f, 4.0788f, 4.2031f, 3.9973f, 4.3388f)
                lineTo(3.6788f, 4.869f)
                curveTo(3.6068f, 4.9889f, 3.5892f, 5.1343f, 3.6305f, 5.2682f)
                lineTo(3.9232f, 6.2185f)
                curveTo(4.016f, 6.5197f, 3.8065f, 6.8296f, 3.495f, 6.852f)
                lineTo(2.6922f, 6.9098f)
                curveTo(2.5354f, 6.9211f, 2.3939f, 7.0084f, 2.3124f, 7.1441f)
                lineTo(1.8807f, 7.8629f)
                lineTo(1.5703f, 8.3795f)
                curveTo(1.4316f, 8.6106f, 1.5045f, 8.9116f, 1.7333f, 9.0518f)
                lineTo(8.8745f, 13.4281f)
                curveTo(9.2111f, 13.6344f, 9.6379f, 13.3703f, 9.6089f, 12.9736f)
                lineTo(9.5817f, 12.6007f)
                curveTo(9.5614f, 12.3234f, 9.7737f, 12.0847f, 10.0488f, 12.0755f)
                lineTo(10.5393f, 12.0591f)
                curveTo(10.7028f, 12.0537f, 10.8526f, 11.9652f, 10.9374f, 11.8239f)
                lineTo(11.2581f, 11.29f)
                curveTo(11.3253f, 11.1782f, 11.3453f, 11.0439f, 11.3138f, 10.9171f)
                lineTo(11.0935f, 10.0293f)
                curveTo(11.0253f, 9.7546f, 11.2015f, 9.4789f, 11.4775f, 9.4287f)
                lineTo(12.2713f, 9.2842f)
                curveTo(12.408f, 9.2594f, 12.5276f, 9.1764f, 12.5996f, 9.0565f)
                lineTo(12.8688f, 8.6082f)
                curveTo(12.976f, 8.4298f, 12.9594f, 8.2023f, 12.8273f, 8.0417f)
                lineTo(12.5316f, 7.682f)
                curveTo(12.3127f, 7.4158f, 12.429f, 7.0105f, 12.7548f, 6.9038f)
                lineTo(13.1649f, 6.7695f)
                curveTo(13.5593f, 6.6403f, 13.6213f, 6.1028f, 13.2667f, 5.8856f)
                lineTo(6.2263f, 1.5711f)
                close()
                // This is a thin capsule from about (6.7, 4.0) to (10.4, 6.1), rounded at each end
                // by a pair of curves, which becomes a hole.
                moveTo(6.6892f, 4.0223f)
                curveTo(6.5759f, 3.9506f, 6.5416f, 3.7996f, 6.6126f, 3.6851f)
                curveTo(6.6837f, 3.5705f, 6.8332f, 3.5359f, 6.9465f, 3.6077f)
                lineTo(10.3585f, 5.7678f)
                curveTo(10.4719f, 5.8395f, 10.5062f, 5.9905f, 10.4351f, 6.105f)
                curveTo(10.3641f, 6.2196f, 10.2146f, 6.2542f, 10.1012f, 6.1824f)
                lineTo(6.6892f, 4.0223f)
                close()
                // This is the longest capsule, from about (4.1, 8.9) to (9.2, 11.9), built the
                // same way.
                moveTo(4.1357f, 8.8916f)
                curveTo(4.0223f, 8.8198f, 3.988f, 8.6688f, 4.0591f, 8.5543f)
                curveTo(4.1301f, 8.4398f, 4.2796f, 8.4052f, 4.393f, 8.4769f)
                lineTo(9.1421f, 11.4836f)
                curveTo(9.2555f, 11.5553f, 9.2898f, 11.7063f, 9.2187f, 11.8209f)
                curveTo(9.1477f, 11.9354f, 8.9982f, 11.97f, 8.8848f, 11.8982f)
                lineTo(4.1357f, 8.8916f)
                close()
                // This is the middle capsule, from about (5.5, 6.0) to (9.8, 8.9). It starts on a
                // curve rather than a straight edge, which does not change the even-odd result.
                moveTo(5.4948f, 6.0331f)
                curveTo(5.4237f, 6.1476f, 5.458f, 6.2986f, 5.5714f, 6.3703f)
                lineTo(9.4913f, 8.852f)
                curveTo(9.6046f, 8.9238f, 9.7541f, 8.8891f, 9.8252f, 8.7746f)
                curveTo(9.8962f, 8.6601f, 9.8619f, 8.5091f, 9.7486f, 8.4373f)
                lineTo(5.8287f, 5.9557f)
                curveTo(5.7153f, 5.8839f, 5.5658f, 5.9185f, 5.4948f, 6.0331f)
                close()
            }
        }
        .build()
        return _membrane!!
    }

/**
 * This field is null until the getter first runs, and nothing in this file resets it.
 */
private var _membrane: ImageVector? = null
