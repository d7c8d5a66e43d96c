/*
 * Builds a 24 by 24 unit icon of two stacked slabs, each a trapezoid with rounded corners and an
 * elliptical opening, and caches it in a file-private variable so the Builder runs only while the
 * cache is empty. Both paths use the same color and EvenOdd fill, and the fill rule is what turns
 * each ellipse into a hole.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the first read of FloorHoleZr; afterwards the getter returns this stored vector.
 */
@Suppress("ObjectPropertyName")
private var cachedFloorHoleZr: ImageVector? = null

public val GraphicsleftGroup.FloorHoleZr: ImageVector
    get() {
        // Returns the cached vector without rebuilding when it is already set.
        if (cachedFloorHoleZr != null) return cachedFloorHoleZr!!
        cachedFloorHoleZr = Builder(
            name = "FloorHoleZr", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f
        ).apply {
            group {
                // Lower slab from y 12.12 to 23.999: a top edge from x 4.929 to 19.95, widening
                // toward the base near x 0.45 and 23.98.
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(21.7001f, 23.999f)
                    horizontalLineTo(2.324f)
                    curveTo(0.7951f, 23.999f, 0.2191f, 23.198f, 0.4501f, 22.249f)
                    lineTo(2.6251f, 13.16f)
                    curveTo(2.782f, 12.454f, 3.811f, 12.12f, 4.929f, 12.12f)
                    horizontalLineTo(19.9501f)
                    curveTo(20.2121f, 12.12f, 21.2421f, 12.454f, 21.3991f, 13.16f)
                    lineTo(23.9791f, 22.249f)
                    curveTo(24.2441f, 23.198f, 23.2281f, 23.999f, 21.7001f, 23.999f)
                    close()
                    // Ellipse centred at (11.5, 17.5), reaching about 5.5 units to each side and
                    // 2.5 up and down; under EvenOdd a point inside both subpaths is crossed
                    // twice, so it stays unfilled whatever direction the ellipse runs.
                    moveTo(11.5001f, 15.0f)
                    curveTo(8.4621f, 15.0f, 5.9991f, 16.119f, 5.9991f, 17.5f)
                    curveTo(5.9991f, 18.88f, 8.4621f, 20.0f, 11.5001f, 20.0f)
                    curveTo(14.5371f, 20.0f, 16.9991f, 18.88f, 16.9991f, 17.5f)
                    curveTo(16.9991f, 16.119f, 14.5371f, 15.0f, 11.5001f, 15.0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    // Upper slab from y 0.11 to 10.999; the lower one starts at 12.12, so a gap of
                    // about 1.1 units stays empty between them.
                    moveTo(21.7001f, 10.999f)
                    horizontalLineTo(2.324f)
                    curveTo(0.7951f, 10.999f, 0.2191f, 10.265f, 0.4501f, 9.395f)
                    lineTo(2.6251f, 0.932f)
                    curveTo(2.782f, 0.416f, 3.811f, 0.11f, 4.929f, 0.11f)
                    horizontalLineTo(19.9501f)
                    curveTo(20.2121f, 0.11f, 21.2421f, 0.416f, 21.3991f, 0.932f)
                    lineTo(23.9791f, 9.395f)
                    curveTo(24.2441f, 10.265f, 23.2281f, 10.999f, 21.7001f, 10.999f)
                    close()
                    // This opening spans y 2.749 to 7.333, but its side points sit at y 5.41
                    // rather than at the midpoint 5.041, so it is not symmetric top to bottom like
                    // the lower one.
                    moveTo(11.5001f, 2.749f)
                    curveTo(8.4621f, 2.749f, 5.9991f, 3.776f, 5.9991f, 5.41f)
                    curveTo(5.9991f, 6.307f, 8.4621f, 7.333f, 11.5001f, 7.333f)
                    curveTo(14.5371f, 7.333f, 16.9991f, 6.307f, 16.9991f, 5.41f)
                    curveTo(16.9991f, 3.776f, 14.5371f, 2.749f, 11.5001f, 2.749f)
                    close()
                }
            }
        }
            .build()
        // The vector was just assigned above, so the non-null assertion holds.
        return cachedFloorHoleZr!!
    }
