/*
 * Supplies a 22 by 22 vector icon as an extension property on GraphicstopGroup, built on first
 * read and cached in a private file-level variable. It draws three opaque, fill-only paths in one
 * colour: two small rounded squares at the top corners and a U-shaped band whose arms line up
 * beneath them.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Null until the first read builds the vector.
 */
private var _displayAttractor: ImageVector? = null

public val GraphicstopGroup.DisplayAttractor: ImageVector
    get() {
        if (_displayAttractor != null) {
            return _displayAttractor!!
        }
        _displayAttractor = Builder(name = "DisplayAttractor", defaultWidth = 22.0.dp,
                defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Stroke is null, so the stroke width, cap, join and miter settings have no visible
            // effect and only the fill is drawn.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Left cap runs from x 1 to 6.1429 and from y 1 to 6.4545, with corners rounded at
                // radius 0.5.
                moveTo(1.5f, 6.4545f)
                curveTo(1.2239f, 6.4545f, 1.0f, 6.2307f, 1.0f, 5.9545f)
                verticalLineTo(1.5f)
                curveTo(1.0f, 1.2239f, 1.2239f, 1.0f, 1.5f, 1.0f)
                horizontalLineTo(5.6429f)
                curveTo(5.919f, 1.0f, 6.1429f, 1.2239f, 6.1429f, 1.5f)
                verticalLineTo(5.9545f)
                curveTo(6.1429f, 6.2307f, 5.919f, 6.4545f, 5.6429f, 6.4545f)
                horizontalLineTo(1.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The band starts 1.3637 below the caps (7.8182 minus 6.4545), which leaves a
                // visible gap between each cap and its arm.
                moveTo(1.5f, 7.8182f)
                curveTo(1.2239f, 7.8182f, 1.0f, 8.042f, 1.0f, 8.3182f)
                verticalLineTo(11.4545f)
                // On the outer arc, these two cubics run from (1, 11.4545) down to (11, 21) and
                // back up to x 21, a half-ellipse with horizontal radius 10 and vertical radius
                // 9.5455.
                curveTo(1.0f, 16.7264f, 5.4771f, 21.0f, 11.0f, 21.0f)
                curveTo(16.5228f, 21.0f, 21.0f, 16.7264f, 21.0f, 11.4545f)
                verticalLineTo(8.3182f)
                curveTo(21.0f, 8.042f, 20.7761f, 7.8182f, 20.5f, 7.8182f)
                horizontalLineTo(16.3571f)
                curveTo(16.081f, 7.8182f, 15.8571f, 8.042f, 15.8571f, 8.3182f)
                verticalLineTo(11.4545f)
                // The inner arc is traced back toward the left with radius 4.8571 across and
                // 4.6364 down, so the band is 5.1429 thick at the arms.
                curveTo(15.8571f, 14.0151f, 13.6825f, 16.0909f, 11.0f, 16.0909f)
                curveTo(8.3175f, 16.0909f, 6.1429f, 14.0151f, 6.1429f, 11.4545f)
                verticalLineTo(8.3182f)
                curveTo(6.1429f, 8.042f, 5.919f, 7.8182f, 5.6429f, 7.8182f)
                horizontalLineTo(1.5f)
                close()
            }
            // Right cap mirrors the left one about x 11: it spans 15.8571 to 21 across, at the
            // same height.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.8571f, 5.9545f)
                curveTo(15.8571f, 6.2307f, 16.081f, 6.4545f, 16.3571f, 6.4545f)
                horizontalLineTo(20.5f)
                curveTo(20.7761f, 6.4545f, 21.0f, 6.2307f, 21.0f, 5.9545f)
                verticalLineTo(1.5f)
                curveTo(21.0f, 1.2239f, 20.7761f, 1.0f, 20.5f, 1.0f)
                horizontalLineTo(16.3571f)
                curveTo(16.081f, 1.0f, 15.8571f, 1.2239f, 15.8571f, 1.5f)
                verticalLineTo(5.9545f)
                close()
            }
        }.build()
        // The cache was assigned just above, so the assertion cannot fail here.
        return _displayAttractor!!
    }
