/*
 * Builds a 24-by-24 vector icon of a grid inside a frame. Four bars in one fill color form a
 * three-by-three grid, and four strips in a second color form a border with rounded corners. The
 * icon is built on the first read and stored in a file-private variable, so every later read of
 * the extension property returns that same ImageVector. Paths in the group paint in the order
 * listed, so the frame strips, painted last, cover the ends of the bars.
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
 * Holds the built icon. It is null until the first read of MeshZr and is never reset in this file.
 */
private var _meshZr: ImageVector? = null

val GraphicsleftGroup.MeshZr: ImageVector
    get() {
        // On reads after the first, returns the stored icon instead of building the eight paths
        // again.
        if (_meshZr != null) {
            return _meshZr!!
        }
        // With defaultWidth and defaultHeight of 24.dp and a 24f viewport, one viewport unit
        // equals one dp at default size, so the coordinates below can be read directly as dp.
        _meshZr = ImageVector.Builder(
            name = "MeshZr",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // A group with only default arguments adds no transform or clip. It only holds the
            // eight paths, which draw in the order listed.
            group {
                // Left vertical bar, from x 7 to 9, running the full height from 0 to 24; its ends
                // lie under the top and bottom frame strips drawn later. EvenOdd gives the same
                // fill as NonZero here because the outline is a single rectangle that never
                // crosses itself.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 7f, y = 0f)
                    horizontalLineTo(x = 9f)
                    verticalLineTo(y = 24f)
                    horizontalLineTo(x = 7f)
                    verticalLineTo(y = 0f)
                    close()
                }
                // Upper horizontal bar, from y 7 to 9 and x 1 to 24. Both ends fall inside the
                // side strips of the frame, which are painted over them, so starting at x 1
                // instead of 0 never shows.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 1f, y = 7f)
                    horizontalLineTo(x = 24f)
                    verticalLineTo(y = 9f)
                    horizontalLineTo(x = 1f)
                    verticalLineTo(y = 7f)
                    close()
                }
                // Lower horizontal bar, from y 15 to 17, with the same span as the upper bar.
                // Together the two bars split the interior from 2 to 22 into rows of 5, 6 and 5
                // units: 2 to 7, 9 to 15 and 17 to 22.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 1f, y = 15f)
                    horizontalLineTo(x = 24f)
                    verticalLineTo(y = 17f)
                    horizontalLineTo(x = 1f)
                    verticalLineTo(y = 15f)
                    close()
                }
                // Right vertical bar, from x 15 to 17, mirroring the left bar at 7 to 9 across x =
                // 12.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 15f, y = 0f)
                    horizontalLineTo(x = 17f)
                    verticalLineTo(y = 24f)
                    horizontalLineTo(x = 15f)
                    verticalLineTo(y = 0f)
                    close()
                }
                // Top frame strip, from y 0 to 2, with both top corners rounded to radius 2. The
                // control offset 0.895 equals 2 − 1.105, and 1.105 / 2 ≈ 0.5525, the usual factor
                // for drawing a quarter circle with one cubic curve.
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 2f, y = 0f)
                    horizontalLineTo(x = 22f)
                    curveTo(x1 = 23.105f, y1 = 0f, x2 = 24f, y2 = 0.895f, x3 = 24f, y3 = 2f)
                    horizontalLineTo(x = 0f)
                    curveTo(
                        x1 = 0f,
                        y1 = 0.895f,
                        x2 = 0.895f,
                        y2 = 0f,
                        x3 = 2f,
                        y3 = 0f
                    )
                    close()
                }
                // Bottom frame strip, from y 22 to 24, using the same radius-2 corner curves
                // flipped vertically.
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 0f, y = 22f)
                    horizontalLineTo(x = 24f)
                    curveTo(x1 = 24f, y1 = 23.105f, x2 = 23.105f, y2 = 24f, x3 = 22f, y3 = 24f)
                    horizontalLineTo(x = 2f)
                    curveTo(
                        x1 = 0.895f,
                        y1 = 24f,
                        x2 = 0f,
                        y2 = 23.105f,
                        x3 = 0f,
                        y3 = 22f
                    )
                    close()
                }
                // Left frame strip, from x 0 to 2. It repeats the top-left and bottom-left corner
                // curves, so it overlaps the top and bottom strips at those corners; the fill is
                // opaque and the same color, so the overlap shows no seam or darker spot.
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 2f, y = 0f)
                    verticalLineTo(y = 24f)
                    curveTo(
                        x1 = 0.895f,
                        y1 = 24f,
                        x2 = 0f,
                        y2 = 23.105f,
                        x3 = 0f,
                        y3 = 22f
                    )
                    verticalLineTo(y = 2f)
                    curveTo(x1 = 0f, y1 = 0.895f, x2 = 0.895f, y2 = 0f, x3 = 2f, y3 = 0f)
                    close()
                }
                // Right frame strip, from x 22 to 24, completing the frame; its last line runs
                // back up to (22, 0) along the inner edge.
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(x = 22f, y = 0f)
                    curveTo(x1 = 23.105f, y1 = 0f, x2 = 24f, y2 = 0.895f, x3 = 24f, y3 = 2f)
                    verticalLineTo(y = 22f)
                    curveTo(x1 = 24f, y1 = 23.105f, x2 = 23.105f, y2 = 24f, x3 = 22f, y3 = 24f)
                    verticalLineTo(y = 0f)
                    close()
                }
            }
        }.build()
        // Not null here, because the assignment above has just stored the built icon.
        return _meshZr!!
    }
