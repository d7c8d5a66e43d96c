/*
 * Builds a 12 by 12 icon of a stroked rounded square with a short horizontal bar inside on the
 * first read, caches it in _unfold, and returns that stored ImageVector on every later read.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Unfold: ImageVector
    get() {
        if (_unfold != null) {
            return _unfold!!
        }
        _unfold = Builder(name = "Unfold", defaultWidth = 12.0.dp, defaultHeight = 12.0.dp,
                viewportWidth = 12.0f, viewportHeight = 12.0f).apply {
            // The fill color has zero alpha, so only the 0.5-wide stroke shows; the outline runs
            // at 0.25 and 11.75 so that half the stroke width puts its outer edge on 0 and 12.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFBBBBBB)),
                    strokeLineWidth = 0.5f) {
                moveTo(2.0f, 0.25f)
                lineTo(10.0f, 0.25f)
                // Each arc is a quarter turn of radius 1.75, for example 10 + 1.75 = 11.75 and
                // 0.25 + 1.75 = 2, rounding one corner as the path runs clockwise.
                arcTo(1.75f, 1.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 11.75f,
                        2.0f)
                lineTo(11.75f, 10.0f)
                arcTo(1.75f, 1.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 10.0f,
                        11.75f)
                lineTo(2.0f, 11.75f)
                arcTo(1.75f, 1.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.25f,
                        10.0f)
                lineTo(0.25f, 2.0f)
                arcTo(1.75f, 1.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.0f, 0.25f)
                close()
            }
            // Filled bar 6 wide and 0.9 tall, from x 3 to 9, so it sits centered horizontally.
            path(fill = SolidColor(Color(0xFF666666))) {
                moveTo(3.0f, 6.525f)
                verticalLineTo(5.625f)
                horizontalLineTo(9.0f)
                verticalLineTo(6.525f)
                horizontalLineTo(3.0f)
                close()
            }
        }.build()
        return _unfold!!
    }

private var _unfold: ImageVector? = null
