/*
 * Supplies a 24 by 24 vector icon as an extension property on GraphicsleftGroup, built once on
 * first read and cached in a private file-level field. The drawing has three filled paths. Two
 * wedge shapes on the left and right edges mirror each other and taper toward the middle, sharing
 * one fill colour. A vertical rounded bar runs down the centre in a second colour. Every later
 * read returns the stored ImageVector without rebuilding it.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

val GraphicsleftGroup.MirrorToolZr: ImageVector
    get() {
        // A non-null field means the icon was already built, and returning it here keeps path
        // construction to the first access.
        if (_mirrorToolZr != null) {
            return _mirrorToolZr!!
        }
        // The viewport units equal the 24dp default size, so one path unit maps to one dp when the
        // icon is drawn at its default size.
        _mirrorToolZr = ImageVector.Builder(
            name = "MirrorToolZr",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Both fill colours are ARGB values with an FF alpha byte, so all three shapes are
            // opaque.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The right wedge has a narrow, slightly curved tip near x 15.55, y 13 and fans
                // out to the edge at x 24 between y 5.59 and 20.41, where curves round off the
                // outer corners.
                moveTo(15.5505f, 13.3449f)
                curveTo(15.3543f, 13.1518f, 15.3543f, 12.8482f, 15.5505f, 12.6551f)
                lineTo(23.0806f, 5.2446f)
                curveTo(23.4126f, 4.9179f, 24.0001f, 5.1382f, 24.0001f, 5.5895f)
                lineTo(24.0001f, 20.4105f)
                curveTo(24.0001f, 20.8618f, 23.4126f, 21.0821f, 23.0806f, 20.7554f)
                lineTo(15.5505f, 13.3449f)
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
                pathFillType = PathFillType.NonZero,
            ) {
                // This wedge mirrors the right one across x = 12: each x here is 24 minus the
                // matching x above, for example 24 - 15.5505 = 8.4495, and the y values are
                // unchanged, so -0.0001 mirrors 24.0001.
                moveTo(8.4495f, 13.3449f)
                curveTo(8.6457f, 13.1518f, 8.6457f, 12.8482f, 8.4495f, 12.6551f)
                lineTo(0.9194f, 5.2446f)
                curveTo(0.5874f, 4.9179f, -0.0001f, 5.1382f, -0.0001f, 5.5895f)
                lineTo(-0.0001f, 20.4105f)
                curveTo(-0.0001f, 20.8618f, 0.5874f, 21.0821f, 0.9194f, 20.7554f)
                lineTo(8.4495f, 13.3449f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The centre bar spans x 10.9333 to 13.0666 and the full height. Its four corners
                // are radius-1 quarter arcs, so its straight sides run only from y 1 to y 23. Its
                // centre line sits at about x 12, the axis the two wedges mirror across.
                moveTo(11.9333f, 0.0f)
                lineTo(12.0666f, 0.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 13.0666f, 1.0f)
                lineTo(13.0666f, 23.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 12.0666f, 24.0f)
                lineTo(11.9333f, 24.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 10.9333f, 23.0f)
                lineTo(10.9333f, 1.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 11.9333f, 0.0f)
                close()
            }
        }.build()
        // The field was assigned just above, so the assertion returns the freshly built icon.
        return _mirrorToolZr!!
    }

/**
 * Holds the built icon and is null only before MirrorToolZr is first read; being private, only
 * this file's getter writes it.
 */
private var _mirrorToolZr: ImageVector? = null
