/*
 * Builds and caches a 22 by 22 vector image from four filled paths. Three blue (0xFF409EFF)
 * rectangles form a horizontal bar with taller end caps near the top. One gray (0xFF50576A)
 * rounded rectangle below has tick-shaped notches cut into its top edge. The getter builds the
 * ImageVector once, keeps it in the private nullable field and returns that instance on later
 * calls. Paths draw in declaration order, but the blue parts end at y 7.07 and the gray part
 * starts at y 9.43, so nothing overlaps.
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

/*Graphicstop group*/

public val GraphicstopGroup.Graduationruler: ImageVector
    get() {
        // Later calls return the stored instance without rebuilding the paths; `!!` is required
        // because a mutable top-level var cannot be smart-cast.
        if (_graduationruler != null) {
            return _graduationruler!!
        }
        _graduationruler = ImageVector.Builder(
            name = "Graduationruler",
            defaultWidth = 22.dp,
            defaultHeight = 22.dp,
            viewportWidth = 22f,
            viewportHeight = 22f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The full-width bar is 22 wide and 1.2571 tall, spanning y 4.7144 to 5.9715;
                // relative moves keep its size independent of the start point.
                moveTo(0.0f, 4.7144f)
                horizontalLineToRelative(22.0f)
                verticalLineToRelative(1.2571f)
                horizontalLineToRelative(-22.0f)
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
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The left end cap is 1.2571 wide and 3.9286 tall (y 3.1431 to 7.0717), so it
                // reaches 1.5713 above the bar and 1.1002 below it.
                moveTo(0.0f, 3.1431f)
                horizontalLineToRelative(1.2571f)
                verticalLineToRelative(3.9286f)
                horizontalLineToRelative(-1.2571f)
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
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The right end cap mirrors the left one: it starts at 22 - 1.2571 = 20.7427, so
                // it ends flush with the right edge of the viewport.
                moveTo(20.7427f, 3.1431f)
                horizontalLineToRelative(1.2571f)
                verticalLineToRelative(3.9286f)
                horizontalLineToRelative(-1.2571f)
                close()
            }
            // EvenOdd is set, but the outline is a single contour, so the notches come from the
            // outline itself rather than from the fill rule.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outline starts on the top edge at the first notch and runs left along it. It
                // goes around the rounded corners (radius 1.2) and the bottom, then returns along
                // the top from the right, dipping into each notch.
                moveTo(2.0951f, 9.4287f)
                horizontalLineTo(1.2f)
                curveTo(0.5373f, 9.4287f, 0.0f, 9.966f, 0.0f, 10.6287f)
                verticalLineTo(19.7525f)
                curveTo(0.0f, 20.4153f, 0.5373f, 20.9525f, 1.2f, 20.9525f)
                horizontalLineTo(20.8f)
                curveTo(21.4627f, 20.9525f, 22.0f, 20.4153f, 22.0f, 19.7525f)
                verticalLineTo(10.6287f)
                curveTo(22.0f, 9.966f, 21.4627f, 9.4287f, 20.8f, 9.4287f)
                horizontalLineTo(19.9046f)
                // Each short notch is 1.5714 wide (19.9046 - 18.3332) and drops to y 12.0476,
                // which is 2.6189 below the top edge. Its inner corners are rounded with a radius
                // of 0.3143.
                verticalLineTo(11.7333f)
                curveTo(19.9046f, 11.9069f, 19.7639f, 12.0476f, 19.5903f, 12.0476f)
                horizontalLineTo(18.6475f)
                curveTo(18.4739f, 12.0476f, 18.3332f, 11.9069f, 18.3332f, 11.7333f)
                verticalLineTo(9.4287f)
                horizontalLineTo(15.7142f)
                verticalLineTo(11.7333f)
                curveTo(15.7142f, 11.9069f, 15.5734f, 12.0476f, 15.3999f, 12.0476f)
                horizontalLineTo(14.457f)
                curveTo(14.2834f, 12.0476f, 14.1427f, 11.9069f, 14.1427f, 11.7333f)
                verticalLineTo(9.4287f)
                horizontalLineTo(11.5237f)
                // The middle notch (x 9.9522 to 11.5237) drops further, to y 13.619, which is
                // 4.1903 below the top edge, making it the longest mark.
                verticalLineTo(13.3048f)
                curveTo(11.5237f, 13.4783f, 11.383f, 13.619f, 11.2094f, 13.619f)
                horizontalLineTo(10.2665f)
                curveTo(10.093f, 13.619f, 9.9522f, 13.4783f, 9.9522f, 13.3048f)
                verticalLineTo(9.4287f)
                horizontalLineTo(7.3332f)
                verticalLineTo(11.7333f)
                curveTo(7.3332f, 11.9069f, 7.1925f, 12.0476f, 7.0189f, 12.0476f)
                horizontalLineTo(6.0761f)
                curveTo(5.9025f, 12.0476f, 5.7618f, 11.9069f, 5.7618f, 11.7333f)
                verticalLineTo(9.4287f)
                horizontalLineTo(3.6665f)
                verticalLineTo(11.7333f)
                curveTo(3.6665f, 11.9069f, 3.5258f, 12.0476f, 3.3523f, 12.0476f)
                horizontalLineTo(2.4094f)
                curveTo(2.2358f, 12.0476f, 2.0951f, 11.9069f, 2.0951f, 11.7333f)
                verticalLineTo(9.4287f)
                close()
            }
        }.build()

        // This line is reached only after the assignment above, so the field is non-null here.
        return _graduationruler!!
    }

/**
 * Holds the built vector for reuse; only the getter above reads or writes it.
 */
private var _graduationruler: ImageVector? = null
