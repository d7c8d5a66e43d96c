/*
 * Builds a 10 by 8 upward chevron, filled with one color and outlined with another, on the first
 * read, caches it in _upArrow, and returns that instance on every later read.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.UpArrow: ImageVector
    get() {
        if (_upArrow != null) {
            return _upArrow!!
        }
        _upArrow = Builder(name = "UpArrow", defaultWidth = 10.0.dp, defaultHeight = 8.0.dp,
                viewportWidth = 10.0f, viewportHeight = 8.0f).apply {
            // The stroke is 1 wide with round caps and joins, adding 0.5 outside the outline; the
            // side curves reach x 0.5 and 9.5 at their midpoints, so the stroke's outer edge ends
            // near 0 and 10.
            path(fill = SolidColor(Color(0xFF68CC89)), stroke = SolidColor(Color(0xFFFAFDFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                // Starts at the notch under the tip, runs out the right arm, rounds its end,
                // climbs to the tip near y 1.1, then returns down the left arm.
                moveTo(5.0f, 4.2389f)
                lineTo(7.2808f, 6.5196f)
                curveTo(7.7884f, 7.0273f, 8.6116f, 7.0273f, 9.1192f, 6.5196f)
                curveTo(9.6269f, 6.0120f, 9.6269f, 5.1888f, 9.1192f, 4.6811f)
                lineTo(5.9192f, 1.4812f)
                curveTo(5.4116f, 0.9735f, 4.5884f, 0.9735f, 4.0808f, 1.4812f)
                lineTo(0.8808f, 4.6811f)
                curveTo(0.3731f, 5.1888f, 0.3731f, 6.0120f, 0.8808f, 6.5196f)
                curveTo(1.3884f, 7.0273f, 2.2116f, 7.0273f, 2.7192f, 6.5196f)
                lineTo(5.0f, 4.2389f)
                close()
            }
        }.build()
        return _upArrow!!
    }

private var _upArrow: ImageVector? = null
