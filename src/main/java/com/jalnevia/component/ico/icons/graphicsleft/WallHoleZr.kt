/*
 * Defines a 24 by 24 dp vector icon as an extension property on GraphicsleftGroup; it is built on
 * the first read and cached in a file-private field. The first path fills six closed tiles in
 * opaque 0xFF50576A with EvenOdd, leaving a rounded opening at the center-right. The second path,
 * drawn on top, strokes a rounded rectangle around that opening in opaque 0xFF409EFF with a
 * transparent fill.
 */
package com.jalnevia.component.ico.icons.graphicsleft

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
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * This uses the same caching as the other icons: a non-null _wallHoleZr is returned as is;
 * otherwise the vector is built, stored and returned.
 */
public val GraphicsleftGroup.WallHoleZr: ImageVector
    get() {
        if (_wallHoleZr != null) {
            return _wallHoleZr!!
        }
        _wallHoleZr = Builder(name = "WallHoleZr", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The tiles are separate closed subpaths with gaps between them, such as the band from
            // y 7.2003 to 8.4003, so the background shows through as seams.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd) {
                // Bottom-right tile, spanning x 15.6871 to 24 and y 17.9998 to 24. A curve cuts
                // its top-left corner to follow the opening's lower-right corner near (19.0963,
                // 20.1013).
                moveTo(21.9899f, 24.0f)
                horizontalLineTo(15.6871f)
                verticalLineTo(20.1013f)
                horizontalLineTo(19.0963f)
                curveTo(20.2069f, 20.1013f, 21.1064f, 19.2018f, 21.1064f, 18.0912f)
                verticalLineTo(17.9998f)
                horizontalLineTo(24.0f)
                verticalLineTo(21.9899f)
                curveTo(24.0f, 23.1005f, 23.1005f, 24.0f, 21.9899f, 24.0f)
                close()
                // Middle tile, spanning x 8.4003 to 24 and y 8.4003 to 16.7997. Its lower-left
                // edges wrap around the opening's top and right sides.
                moveTo(21.1064f, 14.0709f)
                curveTo(21.1064f, 12.9603f, 20.2069f, 12.0608f, 19.0963f, 12.0608f)
                horizontalLineTo(9.0456f)
                curveTo(8.8185f, 12.0608f, 8.6034f, 12.107f, 8.4003f, 12.1764f)
                verticalLineTo(8.4003f)
                horizontalLineTo(24.0f)
                verticalLineTo(16.7997f)
                horizontalLineTo(21.1064f)
                verticalLineTo(14.0709f)
                close()
                // Top-right tile; together with the next subpath it fills the row from y 0 to
                // 7.2003, split by a gap from x 14.4006 to 15.5996.
                moveTo(15.5996f, 0.0f)
                horizontalLineTo(21.9899f)
                curveTo(23.1005f, 0.0f, 24.0f, 0.8995f, 24.0f, 2.0101f)
                verticalLineTo(7.2003f)
                horizontalLineTo(15.5996f)
                verticalLineTo(0.0f)
                close()
                moveTo(0.0f, 2.0101f)
                curveTo(0.0f, 0.8995f, 0.8995f, 0.0f, 2.0101f, 0.0f)
                horizontalLineTo(14.4006f)
                verticalLineTo(7.2003f)
                horizontalLineTo(0.0f)
                verticalLineTo(2.0101f)
                close()
                // Middle-left tile, spanning x 0 to 7.2003. Its right edge curves in to meet the
                // opening's left side at x 7.0355.
                moveTo(7.2003f, 13.2759f)
                curveTo(7.0948f, 13.5202f, 7.0355f, 13.7885f, 7.0355f, 14.0709f)
                verticalLineTo(16.7997f)
                horizontalLineTo(0.0f)
                verticalLineTo(8.4003f)
                horizontalLineTo(7.2003f)
                verticalLineTo(13.2759f)
                close()
                moveTo(7.0355f, 18.0912f)
                curveTo(7.0355f, 19.2018f, 7.935f, 20.1013f, 9.0456f, 20.1013f)
                horizontalLineTo(14.2498f)
                verticalLineTo(24.0f)
                horizontalLineTo(2.0101f)
                curveTo(0.8995f, 24.0f, 0.0f, 23.1005f, 0.0f, 21.9899f)
                verticalLineTo(17.9998f)
                horizontalLineTo(7.0355f)
                verticalLineTo(18.0912f)
                close()
            }
            // Rounded rectangle from x 7.6 to 20.6 and y 12.6 to 19.6, with corners of radius 1.5.
            // The 1-unit stroke extends 0.5 on each side, reaching x 7.1 to 21.1 and y 12.1 to
            // 20.1. This lines up with the tiles' cut-outs at about x 7.0355 and 21.1064 and y
            // 12.0608 and 20.1013.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF409EFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(9.1f, 12.6f)
                lineTo(19.1f, 12.6f)
                // Each arc has radius 1.5, no rotation, the small-arc flag off and sweep on. It
                // turns the corner from the end of one straight side to the start of the next.
                arcTo(1.5f, 1.5f, 0.0f, false, true, 20.6f, 14.1f)
                lineTo(20.6f, 18.1f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 19.1f, 19.6f)
                lineTo(9.1f, 19.6f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 7.6f, 18.1f)
                lineTo(7.6f, 14.1f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 9.1f, 12.6f)
                close()
            }
        }
        .build()
        return _wallHoleZr!!
    }

/**
 * Backing cache for WallHoleZr; it starts null and is set by the first read of the property.
 */
private var _wallHoleZr: ImageVector? = null
