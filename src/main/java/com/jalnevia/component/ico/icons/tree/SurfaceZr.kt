/*
 * Builds a 16 by 16 icon of three stacked shapes the first time this TreeGroup property is read,
 * stores it in the private _surfaceZr field, and returns that same ImageVector on every later
 * read. All three paths share one color and the even-odd fill rule, sit in a group with no
 * transform, and are drawn top to bottom.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.SurfaceZr: ImageVector
    get() {
        if (_surfaceZr != null) {
            return _surfaceZr!!
        }
        _surfaceZr = Builder(name = "SurfaceZr", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            group {
                // Top shape is a rhombus with rounded corners spanning y about 0 to 6.7; some of
                // its curve control points lie just outside the 0 to 16 viewport.
                path(fill = SolidColor(Color(0xFF50576A)), pathFillType = EvenOdd) {
                    moveTo(9.2327f, 0.2119f)
                    lineTo(15.4640f, 2.8080f)
                    curveTo(16.1520f, 3.0953f, 16.1520f, 3.5600f, 15.4640f, 3.8466f)
                    lineTo(9.2327f, 6.4433f)
                    curveTo(8.5440f, 6.7299f, 7.4280f, 6.7299f, 6.7400f, 6.4433f)
                    lineTo(0.5087f, 3.8466f)
                    curveTo(-0.1793f, 3.5600f, -0.1793f, 3.0953f, 0.5087f, 2.8080f)
                    lineTo(6.7400f, 0.2119f)
                    curveTo(7.4280f, -0.0747f, 8.5440f, -0.0747f, 9.2327f, 0.2119f)
                    close()
                }
                // Middle band: straight edges slope from each side down to a center point near x
                // 8, and rounded ends at x 0 and 16 close it, leaving a bent strip 2 units tall at
                // each end.
                path(fill = SolidColor(Color(0xFF50576A)), pathFillType = EvenOdd) {
                    moveTo(1.0f, 6.0f)
                    lineTo(7.9827f, 9.3333f)
                    lineTo(15.0f, 6.0f)
                    curveTo(15.5520f, 6.0f, 16.0f, 6.4480f, 16.0f, 7.0f)
                    curveTo(16.0f, 7.5520f, 15.0f, 8.0f, 15.0f, 8.0f)
                    lineTo(7.9613f, 11.3333f)
                    lineTo(1.0f, 8.0f)
                    curveTo(1.0f, 8.0f, 0.0f, 7.5520f, 0.0f, 7.0f)
                    curveTo(0.0f, 6.4480f, 0.4480f, 6.0f, 1.0f, 6.0f)
                    close()
                }
                // Same outline as the middle band shifted down by 4.6666 (6.0 becomes 10.6666), so
                // its lowest point, 11.3333 + 4.6666, lands on the viewport bottom at 16.
                path(fill = SolidColor(Color(0xFF50576A)), pathFillType = EvenOdd) {
                    moveTo(1.0f, 10.6666f)
                    lineTo(7.9827f, 14.0f)
                    lineTo(15.0f, 10.6666f)
                    curveTo(15.5520f, 10.6666f, 16.0f, 11.1146f, 16.0f, 11.6666f)
                    curveTo(16.0f, 12.2186f, 15.0f, 12.6666f, 15.0f, 12.6666f)
                    lineTo(7.9613f, 16.0f)
                    lineTo(1.0f, 12.6666f)
                    curveTo(1.0f, 12.6666f, 0.0f, 12.2186f, 0.0f, 11.6666f)
                    curveTo(0.0f, 11.1146f, 0.4480f, 10.6666f, 1.0f, 10.6666f)
                    close()
                }
            }
        }.build()
        return _surfaceZr!!
    }

/**
 * Stays null until the getter first runs, then holds the built icon for reuse.
 */
private var _surfaceZr: ImageVector? = null
