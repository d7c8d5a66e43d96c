/*
 * Builds a two-colour vector icon once and caches it in a file-private field. It has a filled
 * curved shape in the middle, a ring around the whole 22×22 viewport with a gap at the upper left,
 * and a small disc sitting in that gap. The getter returns the cached instance after the first
 * build. Paths are painted in the listed order, so later ones cover earlier ones where they
 * overlap.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Null until the first read of the property, then it keeps the built vector.
 */
private var _showSkyboxRs: ImageVector? = null

public val GraphicstopGroup.ShowSkyboxRs: ImageVector
    get() {
        // Returns the cached vector on reads after the first one.
        if (_showSkyboxRs != null) {
            return _showSkyboxRs!!
        }
        _showSkyboxRs = ImageVector.Builder(
            name = "ShowSkyboxRs",
            defaultWidth = 22.0.dp,
            defaultHeight = 22.0.dp,
            viewportWidth = 22.0f,
            viewportHeight = 22.0f
        ).apply {
            // A closed shape made of cubic curves that spans roughly x 8.5–18.3 and y 2.7–18. It
            // starts and ends at (11.6179, 8.5317).
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(11.6179f, 8.5317f)
                curveTo(12.9961f, 6.4276f, 11.6179f, 4.8495f, 12.1347f, 3.2715f)
                curveTo(12.307f, 2.9208f, 13.9435f, 2.7455f, 15.2357f, 3.7975f)
                curveTo(17.8199f, 5.9015f, 18.3367f, 7.4797f,
                    17.8199f, 8.5317f)
                curveTo(17.6121f, 8.9547f, 16.5247f, 9.4675f, 15.5561f, 9.5667f)
                curveTo(15.4088f, 9.5817f, 15.3059f, 9.741f, 15.3443f, 9.884f)
                curveTo(15.6967f, 11.1986f, 15.3427f, 14.348f, 14.202f, 15.8959f)
                curveTo(13.1242f, 17.3586f, 11.4478f, 17.8681f, 10.4618f, 17.9764f)
                curveTo(10.2988f, 17.9944f, 10.2048f, 17.8134f,
                    10.3022f, 17.6814f)
                // This is the shape's only straight segment.
                lineTo(11.6179f, 15.8959f)
                curveTo(12.1347f, 14.8439f, 13.065f, 12.6346f, 12.6515f, 12.2138f)
                curveTo(12.304f, 11.8601f, 10.3497f, 11.7293f, 8.8145f, 12.0091f)
                curveTo(8.6073f, 12.0468f, 8.4793f, 11.8063f, 8.6486f, 11.6808f)
                curveTo(9.3698f, 11.1463f, 10.3808f, 10.4201f,
                    11.6179f, 8.5317f)
                close()
            }
            // Ring between an outer circle of radius 11 and an inner circle of radius 9.5, both
            // centred at (11,11). Each curveTo draws about a quarter circle with control distance
            // 0.5523 × r (for example 5.2467 for r = 9.5).
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(20.5f, 11.0f)
                curveTo(20.5f, 16.2467f, 16.2467f, 20.5f,
                    11.0f, 20.5f)
                curveTo(5.7533f, 20.5f, 1.5f, 16.2467f, 1.5f, 11.0f)
                curveTo(1.5f, 10.6705f, 1.5168f, 10.345f,
                    1.5495f, 10.0241f)
                // Two curves join the inner and outer circles to leave a gap at the upper left.
                // The end points are 6 units from (6,6), for example (1.5495,10.0241), which
                // leaves 2 units of clearance around the radius-4 disc.
                curveTo(1.0491f, 9.471f,
                    0.6503f, 8.8242f, 0.3827f, 8.1132f)
                curveTo(0.1332f, 9.0332f, 0.0f, 10.001f,
                    0.0f, 11.0f)
                curveTo(0.0f, 17.0751f,
                    4.9249f, 22.0f, 11.0f, 22.0f)
                curveTo(17.0751f, 22.0f, 22.0f, 17.0751f, 22.0f, 11.0f)
                curveTo(22.0f, 4.9249f,
                    17.0751f, 0.0f, 11.0f, 0.0f)
                curveTo(10.001f, 0.0f,
                    9.0332f, 0.1332f, 8.1132f, 0.3827f)
                curveTo(8.8242f, 0.6503f,
                    9.471f, 1.0491f, 10.0241f, 1.5495f)
                curveTo(10.345f,
                    1.5168f, 10.6705f, 1.5f, 11.0f, 1.5f)
                curveTo(16.2467f,
                    1.5f, 20.5f, 5.7533f, 20.5f, 11.0f)
                close()
            }
            // Crescent from the radius-4 circle around (6,6), starting at (7.3409,2.2303), which
            // lies 4 from (6,6) and 9.5 from (11,11). It closes with a curve that follows the
            // ring's inner circle back to that point.
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(7.3409f, 2.2303f)
                curveTo(6.9217f,
                    2.0812f, 6.4703f, 2.0f, 6.0f,
                    2.0f)
                curveTo(5.2352f, 2.0f,
                    4.5205f, 2.2146f, 3.913f,
                    2.587f)
                curveTo(3.4343f, 2.9906f,
                    2.9906f, 3.4343f, 2.587f,
                    3.913f)
                curveTo(2.2146f, 4.5205f,
                    2.0f, 5.2352f, 2.0f, 6.0f)
                curveTo(2.0f, 6.4703f, 2.0812f, 6.9217f, 2.2303f, 7.3409f)
                curveTo(3.1928f, 5.0368f,
                    5.0368f, 3.1928f, 7.3409f,
                    2.2303f)
                close()
            }
            // Full disc of radius 4 centred at (6,6), traced in four quarter curves. It is drawn
            // last in the second colour, so it sits on top of the crescent drawn before it.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(10.0f, 6.0f)
                curveTo(10.0f, 8.2091f, 8.2091f, 10.0f,
                    6.0f, 10.0f)
                curveTo(3.7909f, 10.0f, 2.0f, 8.2091f, 2.0f, 6.0f)
                curveTo(2.0f, 3.7909f,
                    3.7909f, 2.0f, 6.0f, 2.0f)
                curveTo(8.2091f, 2.0f,
                    10.0f, 3.7909f, 10.0f, 6.0f)
                close()
            }
        }.build()

        // The assignment above always runs before this line, so the field is non-null here.
        return _showSkyboxRs!!
    }
