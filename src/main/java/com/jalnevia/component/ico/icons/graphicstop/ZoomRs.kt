/*
 * Builds, on first read, a 22 by 22 vector icon: a stroked ring, a diagonal handle at its lower
 * right and three bars inside. It caches the result in a file-private variable, so later reads of
 * this GraphicstopGroup extension return the same ImageVector. The bars share one color, while the
 * handle and ring share another. The ring is added last and paints over anything beneath it.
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

private var cachedZoomRs: ImageVector? = null

public val GraphicstopGroup.ZoomRs: ImageVector
    get() {
        cachedZoomRs?.let { return it }

        cachedZoomRs = ImageVector.Builder(
            name = "ZoomRs",
            defaultWidth = 22.dp,
            defaultHeight = 22.dp,
            viewportWidth = 22f,
            viewportHeight = 22f,
        ).apply {
            // Upper horizontal bar, x 6 to 13.3643, y 7 to 8.5, so 1.5 units tall.
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(6f, 7f)
                horizontalLineTo(13.3643f)
                verticalLineTo(8.5f)
                horizontalLineTo(6f)
                verticalLineTo(7f)
                close()
            }
            // Lower bar, same size, moved down by 6.21.
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(6f, 13.21f)
                horizontalLineTo(13.3643f)
                verticalLineTo(14.71f)
                horizontalLineTo(6f)
                verticalLineTo(13.21f)
                close()
            }
            // Vertical bar, x 9 to 10.5, y 4 to 11.3705. It crosses the upper bar, but the fill
            // type acts only within one path, so the overlap is painted again rather than cut out.
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(10.5f, 4f)
                verticalLineTo(11.3705f)
                horizontalLineTo(9f)
                verticalLineTo(4f)
                horizontalLineTo(10.5f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Handle quadrilateral running down and right from near the ring to the viewport's
                // right and bottom edges.
                moveTo(17.1828f, 15.7713f)
                lineTo(21.9996f, 20.2713f)
                lineTo(20.2768f, 22f)
                lineTo(15.46f, 17.5f)
                lineTo(17.1828f, 15.7713f)
                close()
            }
            // Color 0x00000000 has alpha zero, so only the 1.8-wide stroke shows. The stroke is
            // centred on the path, so at the left point x 0.9 its outer edge reaches exactly 0.
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF50576A)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.8f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Four cubic curves join the extreme points, approximating an ellipse centred at
                // (9.8257, 9.8511) with half-widths of about 8.93 and 8.95.
                moveTo(18.7515f, 9.8511f)
                curveTo(18.7515f, 14.7968f, 14.7531f, 18.8022f, 9.8257f, 18.8022f)
                curveTo(4.8984f, 18.8022f, 0.9f, 14.7968f, 0.9f, 9.8511f)
                curveTo(0.9f, 4.9054f, 4.8984f, 0.9f, 9.8257f, 0.9f)
                curveTo(14.7531f, 0.9f, 18.7515f, 4.9054f, 18.7515f, 9.8511f)
                close()
            }
        }.build()

        // Assigned just above and never reset to null, so the assertion holds.
        return cachedZoomRs!!
    }
