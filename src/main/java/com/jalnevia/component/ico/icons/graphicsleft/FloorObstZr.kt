/*
 * Builds a 24 by 24 unit icon of two solid trapezoid slabs stacked vertically, and caches it in a
 * file-private variable so later reads reuse the first built vector. Each path is one closed
 * subpath with no holes, so EvenOdd fill gives the same result NonZero would.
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
 * Null until the first read of FloorObstZr; only the getter below sets it.
 */
@Suppress("ObjectPropertyName")
private var cachedFloorObstZr: ImageVector? = null

public val GraphicsleftGroup.FloorObstZr: ImageVector
    get() {
        // Returns the stored vector directly when it is already built.
        if (cachedFloorObstZr != null) return cachedFloorObstZr!!
        cachedFloorObstZr = Builder(
            name = "FloorObstZr", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    // Lower slab from y 12 to 24: a narrow top edge from x 4.9281 to 19.0911, with
                    // sides sloping out to rounded base corners near x 0 and 24.
                    moveTo(4.9281f, 12.0f)
                    horizontalLineTo(19.0911f)
                    curveTo(20.2091f, 12.0f, 21.2381f, 12.442f, 21.3951f, 13.005f)
                    lineTo(23.9741f, 22.248f)
                    curveTo(24.2391f, 23.198f, 23.2241f, 24.0f, 21.6961f, 24.0f)
                    horizontalLineTo(2.3241f)
                    curveTo(0.7961f, 24.0f, -0.2199f, 23.198f, 0.0451f, 22.248f)
                    lineTo(2.6251f, 13.005f)
                    curveTo(2.7821f, 12.442f, 3.8111f, 12.0f, 4.9281f, 12.0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    // Same outline over y 0 to 11, leaving a 1-unit empty gap above the lower
                    // slab's top at y 12.
                    moveTo(4.9281f, 0.0f)
                    horizontalLineTo(19.0911f)
                    curveTo(20.2091f, 0.0f, 21.2381f, 0.405f, 21.3951f, 0.921f)
                    lineTo(23.9741f, 9.394f)
                    curveTo(24.2391f, 10.265f, 23.2241f, 11.0f, 21.6961f, 11.0f)
                    horizontalLineTo(2.3241f)
                    curveTo(0.7961f, 11.0f, -0.2199f, 10.265f, 0.0451f, 9.394f)
                    lineTo(2.6251f, 0.921f)
                    curveTo(2.7821f, 0.405f, 3.8111f, 0.0f, 4.9281f, 0.0f)
                    close()
                }
            }
        }
            .build()
        // Set by the assignment above, so the non-null assertion holds.
        return cachedFloorObstZr!!
    }
