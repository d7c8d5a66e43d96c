/*
 * Supplies a 24 by 24 vector icon as an extension property on GraphicsleftGroup, cached in a
 * private file-level variable. Only the first read runs ImageVector.Builder, which draws one
 * filled path of six blocks in three rows split by 1.2-unit gaps, with rounded outer corners.
 * Later reads return the cached instance.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the first read builds the vector.
 */
private var _wallObstZr: ImageVector? = null

public val GraphicsleftGroup.WallObstZr: ImageVector
    get() {
        if (_wallObstZr != null) {
            return _wallObstZr!!
        }
        _wallObstZr = Builder(
            name = "WallObstZr",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            group {
                // The fill is even-odd, but the six subpaths never overlap, so each one is filled
                // whole.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Bottom-right block runs from x 15.687 to 24 and from y 18 to 24.
                    moveTo(22.0f, 24.0f)
                    horizontalLineTo(15.687f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(24.0f)
                    verticalLineTo(22.0f)
                    // Each control point sits 1.105 from its end point, which is 2 times 0.5523,
                    // so this cubic approximates a quarter circle of radius 2.
                    curveTo(24.0f, 23.105f, 23.105f, 24.0f, 22.0f, 24.0f)
                    close()
                    moveTo(8.4f, 8.4f)
                    horizontalLineTo(24.0f)
                    verticalLineTo(16.8f)
                    horizontalLineTo(8.4f)
                    verticalLineTo(8.4f)
                    close()
                    // The top row splits at x 14.4 and x 15.6, leaving a 1.2 gap between its two
                    // blocks.
                    moveTo(15.6f, 0.0f)
                    horizontalLineTo(22.0f)
                    curveTo(23.105f, 0.0f, 24.0f, 0.895f, 24.0f, 2.0f)
                    verticalLineTo(7.2f)
                    horizontalLineTo(15.6f)
                    verticalLineTo(0.0f)
                    close()
                    moveTo(0.0f, 2.0f)
                    curveTo(0.0f, 0.895f, 0.895f, 0.0f, 2.0f, 0.0f)
                    horizontalLineTo(14.4f)
                    verticalLineTo(7.2f)
                    horizontalLineTo(0.0f)
                    verticalLineTo(2.0f)
                    close()
                    moveTo(7.2f, 16.8f)
                    horizontalLineTo(0.0f)
                    verticalLineTo(8.4f)
                    horizontalLineTo(7.2f)
                    verticalLineTo(16.8f)
                    close()
                    // Bottom-left block ends at x 14.25, which is 1.437 short of the bottom-right
                    // block at 15.687.
                    moveTo(14.25f, 24.0f)
                    horizontalLineTo(2.0f)
                    curveTo(0.895f, 24.0f, 0.0f, 23.105f, 0.0f, 22.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(14.25f)
                    verticalLineTo(24.0f)
                    close()
                }
            }
        }.build()
        // The cache was assigned just above, so the assertion holds here.
        return _wallObstZr!!
    }
