/*
 * Builds, on first read, a 22 by 22 vector icon of four rounded corner brackets around a filled
 * circle with a short diagonal bar. It stores the result in a file-private variable, so every
 * later read of this GraphicstopGroup extension returns that same ImageVector. All six paths are
 * filled and none is stroked. Paths paint in the order they are added, so later ones lie on top.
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

private var cachedZoomBoxRs: ImageVector? = null

public val GraphicstopGroup.ZoomBoxRs: ImageVector
    get() {
        // Returns the stored instance when present, so the builder below runs only while the cache
        // is empty.
        cachedZoomBoxRs?.let { return it }

        // Viewport units equal default dp one to one, so coordinate 13 lands 13 dp from the left
        // edge at default size.
        cachedZoomBoxRs = ImageVector.Builder(
            name = "ZoomBoxRs",
            defaultWidth = 22.dp,
            defaultHeight = 22.dp,
            viewportWidth = 22f,
            viewportHeight = 22f,
        ).apply {
            // Bottom-right bracket as one closed outline: arms 1.8 thick (outer edge 22, inner
            // edge 20.2), outer corner radius 2, inner corner 0.2, and half-round end caps of
            // radius 0.9, half the thickness.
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
                moveTo(13f, 21.1f)
                curveTo(13f, 21.5971f, 13.4029f, 22f, 13.9f, 22f)
                horizontalLineTo(20f)
                curveTo(21.1046f, 22f, 22f, 21.1046f, 22f, 20f)
                verticalLineTo(13.9f)
                curveTo(22f, 13.4029f, 21.5971f, 13f, 21.1f, 13f)
                curveTo(20.6029f, 13f, 20.2f, 13.4029f, 20.2f, 13.9f)
                verticalLineTo(20f)
                curveTo(20.2f, 20.1105f, 20.1105f, 20.2f, 20f, 20.2f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 20.2f, 13f, 20.6029f, 13f, 21.1f)
                close()
            }
            // Top-right bracket, the previous one mirrored about y 11: each y becomes 22 minus it,
            // so 21.1 maps to 0.9 and 13.9 to 8.1.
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
                moveTo(13f, 0.9f)
                curveTo(13f, 1.3971f, 13.4029f, 1.8f, 13.9f, 1.8f)
                horizontalLineTo(20f)
                curveTo(20.1105f, 1.8f, 20.2f, 1.8895f, 20.2f, 2f)
                verticalLineTo(8.1f)
                curveTo(20.2f, 8.5971f, 20.6029f, 9f, 21.1f, 9f)
                curveTo(21.5971f, 9f, 22f, 8.5971f, 22f, 8.1f)
                verticalLineTo(2f)
                curveTo(22f, 0.8954f, 21.1046f, 0f, 20f, 0f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 0f, 13f, 0.4029f, 13f, 0.9f)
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
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(8.1f, 0f)
                curveTo(8.5971f, 0f, 9f, 0.4029f, 9f, 0.9f)
                curveTo(9f, 1.3971f, 8.5971f, 1.8f, 8.1f, 1.8f)
                horizontalLineTo(2f)
                curveTo(1.8895f, 1.8f, 1.8f, 1.8895f, 1.8f, 2f)
                verticalLineTo(8.1f)
                curveTo(1.8f, 8.5971f, 1.3971f, 9f, 0.9f, 9f)
                curveTo(0.4029f, 9f, 0f, 8.5971f, 0f, 8.1f)
                verticalLineTo(2f)
                curveTo(0f, 0.8954f, 0.8954f, 0f, 2f, 0f)
                horizontalLineTo(8.1f)
                close()
            }
            // Bottom-left bracket; with the other three it leaves a 4-unit gap between
            // neighbouring arm ends, from 9 to 13 along each edge.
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
                moveTo(8.1f, 20.2f)
                curveTo(8.5971f, 20.2f, 9f, 20.6029f, 9f, 21.1f)
                curveTo(9f, 21.5971f, 8.5971f, 22f, 8.1f, 22f)
                horizontalLineTo(2f)
                curveTo(0.8954f, 22f, 0f, 21.1046f, 0f, 20f)
                verticalLineTo(13.9f)
                curveTo(0f, 13.4029f, 0.4029f, 13f, 0.9f, 13f)
                curveTo(1.3971f, 13f, 1.8f, 13.4029f, 1.8f, 13.9f)
                verticalLineTo(20f)
                curveTo(1.8f, 20.1105f, 1.8895f, 20.2f, 2f, 20.2f)
                horizontalLineTo(8.1f)
                close()
            }
            // Bar with a rounded outer end. Its inner end, for example (14.2049, 13.0869), is
            // about 4.91 from the circle's centre, inside radius 5.2174, so the circle added next
            // covers that end.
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
                moveTo(14.2049f, 13.0869f)
                lineTo(16.441f, 15.3229f)
                curveTo(16.7497f, 15.6317f, 16.7497f, 16.1322f, 16.441f, 16.441f)
                curveTo(16.1322f, 16.7497f, 15.6317f, 16.7497f, 15.3229f, 16.441f)
                lineTo(13.0869f, 14.2049f)
                lineTo(14.2049f, 13.0869f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Moves to the centre, then left by the radius to (5, 10.2174), the circle's
                // leftmost point.
                moveTo(10.2174f, 10.2174f)
                moveToRelative(-5.2174f, 0f)
                // Two half-circle arcs, each spanning 10.4348 (twice the radius), go out to x
                // 15.4348 and back; one arc whose start and end coincide draws nothing, so both
                // are needed.
                arcToRelative(5.2174f, 5.2174f, 0f, true, true, 10.4348f, 0f)
                arcToRelative(5.2174f, 5.2174f, 0f, true, true, -10.4348f, 0f)
            }
        }.build()

        // The variable was assigned just above and nothing sets it back to null, so this assertion
        // holds.
        return cachedZoomBoxRs!!
    }
