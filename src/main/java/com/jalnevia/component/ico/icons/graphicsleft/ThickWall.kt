/*
 * Builds a 24 by 25 dp vector image from three filled paths once and returns that same ImageVector
 * on every later read of the ThickWall property. The getter checks the file-private cache and
 * builds only when the cache is empty. All paths sit in one group that sets no transform. A green
 * rounded rectangle is drawn first, then a gray slanted quadrilateral to its right and a thin gray
 * sliver along the top.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Holds the built image; it starts null and nothing in this file resets it.
 */
private var cachedThickWall: ImageVector? = null

val GraphicsleftGroup.ThickWall: ImageVector
    get() {
        // Every read after the first returns here, and every GraphicsleftGroup receiver gets the
        // same instance.
        cachedThickWall?.let { return it }
        // The viewport equals the default size, so one unit is one dp. Coordinates run 0..24
        // across and 0..25 down.
        cachedThickWall = ImageVector.Builder(
            name = "ThickWall",
            defaultWidth = 24.dp,
            defaultHeight = 25.dp,
            viewportWidth = 24f,
            viewportHeight = 25f,
        ).apply {
            // The group has no arguments, so it adds no translation, rotation or scale, and the
            // paths keep their raw coordinates.
            group(
            ) {
                // Green at 0.6 alpha, drawn first. Nothing below overlaps it, so its colour shows
                // unmixed.
                path(
                    fill = SolidColor(Color(0xFF42CC6F)),
                    fillAlpha = 0.6f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(6.6467f, 5.96f)
                    horizontalLineTo(0.5533f)
                    // Each corner of the rectangle has radius 0.5533. The box spans x 0..7.2 and y
                    // 5.96..24.2733, which makes it 7.2 wide and 18.3133 tall.
                    curveTo(0.2477f, 5.96f, 0f, 6.2077f, 0f, 6.5133f)
                    verticalLineTo(23.72f)
                    curveTo(0f, 24.0256f, 0.2477f, 24.2733f, 0.5533f, 24.2733f)
                    horizontalLineTo(6.6467f)
                    curveTo(6.9523f, 24.2733f, 7.2f, 24.0256f, 7.2f, 23.72f)
                    verticalLineTo(6.5133f)
                    curveTo(7.2f, 6.2077f, 6.9523f, 5.96f, 6.6467f, 5.96f)
                    close()
                }
                // The opaque gray quadrilateral starts at x 9.1333, about 1.93 units right of the
                // green box.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The right edge runs from y 3.1672 to 17.1672 at x about 24, and the left
                    // edge runs from y 6.5605 to 23.0672. The bottom and top edges therefore
                    // slope, and the corners are rounded by the curve pairs.
                    moveTo(23.5733f, 17.1672f)
                    lineTo(10.24f, 23.7338f)
                    curveTo(10.0578f, 23.8239f, 9.8474f, 23.8379f, 9.6549f, 23.7729f)
                    curveTo(9.4624f, 23.7079f, 9.3036f, 23.5692f, 9.2133f, 23.3872f)
                    curveTo(9.1635f, 23.2876f, 9.1362f, 23.1784f, 9.1333f, 23.0672f)
                    verticalLineTo(6.5605f)
                    curveTo(9.137f, 6.3895f, 9.1982f, 6.2248f, 9.3071f, 6.0929f)
                    curveTo(9.416f, 5.9611f, 9.5661f, 5.8698f, 9.7333f, 5.8338f)
                    // The top edge rises from (9.7333, 5.8338) to (23.0666, 2.4405), which is 3.39
                    // units of climb over 13.33 units across.
                    lineTo(23.0666f, 2.4405f)
                    curveTo(23.1661f, 2.4158f, 23.2694f, 2.4114f, 23.3706f, 2.4273f)
                    curveTo(23.4718f, 2.4433f, 23.5687f, 2.4794f, 23.6557f, 2.5335f)
                    curveTo(23.7427f, 2.5875f, 23.818f, 2.6585f, 23.8772f, 2.7421f)
                    curveTo(23.9363f, 2.8258f, 23.978f, 2.9204f, 24f, 3.0205f)
                    curveTo(24.0065f, 3.0692f, 24.0065f, 3.1185f, 24f, 3.1672f)
                    verticalLineTo(16.5005f)
                    curveTo(23.9941f, 16.6394f, 23.9515f, 16.7743f, 23.8766f, 16.8914f)
                    curveTo(23.8016f, 17.0085f, 23.697f, 17.1037f, 23.5733f, 17.1672f)
                    close()
                }
                // A thin gray strip above the green box rises toward the top-right, from y about 4
                // at the left to about 0.72 at the right.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(7.7069f, 4.0864f)
                    curveTo(7.365f, 4.1585f, 7.0163f, 4.1942f, 6.6669f, 4.1931f)
                    horizontalLineTo(1.1802f)
                    // These two short curves round the strip's left tip. They turn back at x
                    // 0.8936 and return to (1.1669, 3.9997).
                    curveTo(1.1802f, 4.1931f, 0.8936f, 4.1931f, 0.8936f, 4.0931f)
                    curveTo(0.8936f, 3.9931f, 1.1669f, 3.9997f, 1.1669f, 3.9997f)
                    lineTo(20.2669f, 0.7931f)
                    curveTo(20.5444f, 0.7455f, 20.8253f, 0.721f, 21.1069f, 0.7197f)
                    horizontalLineTo(23.4936f)
                    curveTo(23.4936f, 0.7197f, 23.6269f, 0.7197f, 23.6269f, 0.7597f)
                    curveTo(23.6269f, 0.7997f, 23.4869f, 0.8264f, 23.4869f, 0.8264f)
                    lineTo(7.7069f, 4.0864f)
                    close()
                }
            }
        }.build()
        // The cache was assigned just above, so the non-null assertion cannot fail here.
        return cachedThickWall!!
    }
