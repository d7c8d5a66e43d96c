/*
 * Builds a 14 dp vector icon of a six-step staircase with a small upright mark in its upper right
 * corner, and exposes it as an extension property on GraphicsleftGroup. The getter first checks a
 * file-private cache; on a miss it assembles the image with ImageVector.Builder and stores it
 * there. The image is one group holding three paths drawn in order: the filled staircase, the mark
 * filled at 0.6 alpha, and a 0.5-wide stroke around the mark.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Holds the built icon once the getter has run, so later reads skip rebuilding the paths; it stays
 * null until the first read.
 */
private var _stairOne: ImageVector? = null

public val GraphicsleftGroup.StairOne: ImageVector
    get() {
        // Once the field is set, the stored instance is returned as is, so every read after the
        // first gets that same object.
        if (_stairOne != null) {
            return _stairOne!!
        }
        // The viewport matches the default size of 14 by 14, so at default size one path unit is
        // one dp.
        val vectorSize = 14.dp
        val viewportSize = Size(14f, 14f)

        _stairOne = ImageVector.Builder(
            name = "StairOne",
            defaultWidth = vectorSize,
            defaultHeight = vectorSize,
            viewportWidth = viewportSize.width,
            viewportHeight = viewportSize.height
        ).apply {
            // The group has an empty name and an empty clip path and only wraps the three paths.
            // They draw in source order, so each later path sits on top of the earlier ones.
            group(
                name = "",
                clipPathData = PathData {
                }
            ) {
                // Fills the staircase as one closed outline. Each tread and riser is 14/6 ≈ 2.3333
                // long, and every corner is rounded by a pair of curves of radius about 0.2178.
                path(
                    fill = SolidColor(Color(4283455338)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Starts at the lowest step edge (x 11.6667) and climbs up and to the left in
                    // 2.3333 steps to the top edge at y 0. It then runs down the full left side to
                    // y 14 and across the bottom to x 14, and rises back to y 11.6667 before
                    // closing.
                    moveTo(11.6667f, 11.4489f)
                    verticalLineTo(9.5511f)
                    curveTo(11.6667f, 9.4934f, 11.6437f, 9.438f, 11.6029f, 9.3971f)
                    curveTo(11.562f, 9.3563f, 11.5066f, 9.3333f, 11.4489f, 9.3333f)
                    horizontalLineTo(9.5511f)
                    curveTo(9.4934f, 9.3333f, 9.438f, 9.3104f, 9.3971f, 9.2696f)
                    curveTo(9.3563f, 9.2287f, 9.3333f, 9.1733f, 9.3333f, 9.1156f)
                    verticalLineTo(7.2178f)
                    curveTo(9.3333f, 7.16f, 9.3104f, 7.1046f, 9.2696f, 7.0638f)
                    curveTo(9.2287f, 7.0229f, 9.1733f, 7f, 9.1156f, 7f)
                    horizontalLineTo(7.2178f)
                    curveTo(7.16f, 7f, 7.1046f, 6.9771f, 7.0638f, 6.9362f)
                    curveTo(7.0229f, 6.8954f, 7f, 6.84f, 7f, 6.7822f)
                    verticalLineTo(4.8844f)
                    curveTo(7f, 4.8267f, 6.9771f, 4.7713f, 6.9362f, 4.7305f)
                    curveTo(6.8954f, 4.6896f, 6.84f, 4.6667f, 6.7822f, 4.6667f)
                    horizontalLineTo(4.8844f)
                    curveTo(4.8267f, 4.6667f, 4.7713f, 4.6437f, 4.7305f, 4.6029f)
                    curveTo(4.6896f, 4.562f, 4.6667f, 4.5066f, 4.6667f, 4.4489f)
                    verticalLineTo(2.5511f)
                    curveTo(4.6667f, 2.4934f, 4.6437f, 2.438f, 4.6029f, 2.3971f)
                    curveTo(4.562f, 2.3563f, 4.5066f, 2.3333f, 4.4489f, 2.3333f)
                    horizontalLineTo(2.5511f)
                    curveTo(2.4934f, 2.3333f, 2.438f, 2.3104f, 2.3971f, 2.2696f)
                    curveTo(2.3563f, 2.2287f, 2.3333f, 2.1733f, 2.3333f, 2.1156f)
                    verticalLineTo(0.2178f)
                    curveTo(2.3333f, 0.16f, 2.3104f, 0.1046f, 2.2696f, 0.0638f)
                    curveTo(2.2287f, 0.0229f, 2.1733f, 0f, 2.1156f, 0f)
                    lineTo(0.2178f, 0f)
                    curveTo(0.16f, 0f, 0.1046f, 0.0229f, 0.0638f, 0.0638f)
                    curveTo(0.0229f, 0.1046f, 0f, 0.16f, 0f, 0.2178f)
                    lineTo(0f, 13.7822f)
                    curveTo(0f, 13.84f, 0.0229f, 13.8954f, 0.0638f, 13.9362f)
                    curveTo(0.1046f, 13.9771f, 0.16f, 14f, 0.2178f, 14f)
                    horizontalLineTo(13.7822f)
                    curveTo(13.84f, 14f, 13.8954f, 13.9771f, 13.9362f, 13.9362f)
                    curveTo(13.9771f, 13.8954f, 14f, 13.84f, 14f, 13.7822f)
                    verticalLineTo(11.8844f)
                    curveTo(14f, 11.8267f, 13.9771f, 11.7713f, 13.9362f, 11.7305f)
                    curveTo(13.8954f, 11.6896f, 13.84f, 11.6667f, 13.7822f, 11.6667f)
                    horizontalLineTo(11.8844f)
                    curveTo(11.8267f, 11.6667f, 11.7713f, 11.6437f, 11.7305f, 11.6029f)
                    curveTo(11.6896f, 11.562f, 11.6667f, 11.5066f, 11.6667f, 11.4489f)
                    // Closing joins the last curve end (11.6667, 11.4489) back to the start point,
                    // which lies on the same x, so the rightmost riser is drawn by the close.
                    close()
                }
                // Fills the mark in the upper right corner at 60% opacity. It spans roughly x
                // 11.05 to 12.66 and y 0.81 to 5.79, clear of the staircase, whose top step at
                // that x begins at y 9.33.
                path(
                    fill = SolidColor(Color(4282567791)),
                    fillAlpha = 0.6f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The mark traces a vertical bar from y 5.79 up to 0.81. A curve flares out to
                    // the left near the top, and a short horizontal ledge at y 2.16 joins back
                    // into the bar.
                    moveTo(12.1139f, 5.7942f)
                    horizontalLineTo(12.6584f)
                    verticalLineTo(0.8125f)
                    horizontalLineTo(12.2422f)
                    curveTo(12.1917f, 1.4697f, 11.795f, 1.7808f, 11.0522f, 1.7497f)
                    verticalLineTo(2.1619f)
                    horizontalLineTo(11.8961f)
                    curveTo(11.9539f, 2.1619f, 12.0093f, 2.1849f, 12.0501f, 2.2257f)
                    curveTo(12.091f, 2.2666f, 12.1139f, 2.322f, 12.1139f, 2.3797f)
                    verticalLineTo(5.7942f)
                    close()
                }
                // Strokes the mark's outline with a transparent fill, using the same color value
                // and 0.6 alpha as the mark's fill.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    fillAlpha = 1f,
                    stroke = SolidColor(Color(4282567791)),
                    strokeAlpha = 0.6f,
                    strokeLineWidth = 0.5f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outline runs 0.25 outside the filled edge. For example, the bottom left
                    // corner moves from (12.1139, 5.7942) to (11.8639, 6.0442). A centered stroke
                    // of width 0.5 therefore covers the band from 0 to 0.5 outside the fill.
                    moveTo(11.8639f, 5.7942f)
                    verticalLineTo(6.0442f)
                    horizontalLineTo(12.1139f)
                    horizontalLineTo(12.6584f)
                    horizontalLineTo(12.9084f)
                    verticalLineTo(5.7942f)
                    verticalLineTo(0.8125f)
                    verticalLineTo(0.5625f)
                    horizontalLineTo(12.6584f)
                    horizontalLineTo(12.2422f)
                    horizontalLineTo(12.0107f)
                    lineTo(11.993f, 0.7933f)
                    curveTo(11.9713f, 1.0746f, 11.8801f, 1.2422f, 11.7522f, 1.3428f)
                    curveTo(11.6187f, 1.4478f, 11.4021f, 1.5142f, 11.0627f, 1.4999f)
                    lineTo(10.8022f, 1.489f)
                    verticalLineTo(1.7497f)
                    verticalLineTo(2.1619f)
                    verticalLineTo(2.4119f)
                    horizontalLineTo(11.0522f)
                    horizontalLineTo(11.8639f)
                    verticalLineTo(5.7942f)
                    close()
                }
            }
        }.build()

        // Returns the instance just stored, so the first read and all later reads yield the same
        // object.
        return _stairOne!!
    }
