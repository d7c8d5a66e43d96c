/*
 * Builds a 14 by 14 vector icon on the first read of the TreeGroup extension property, caches it
 * in a private file-level variable, and returns that same instance afterwards. The drawing is four
 * separate paths, all with one opaque fill. On the left is a large rounded shape above a small tab
 * with a rounded bottom. On the right is a similar pair tilted by about ten degrees. The left
 * shapes stay within x 5.8335 and the right ones start past x 8.1, so no fill overlaps another and
 * none has holes.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Stays null until the first read of Behavior and then holds the built vector; nothing in this
 * file clears it.
 */
private var _behavior: ImageVector? = null

public val TreeGroup.Behavior: ImageVector
    get() {
        if (_behavior != null) {
            // The !! is needed because a mutable top-level var cannot be smart-cast after the null
            // check above.
            return _behavior!!
        }
        // Viewport equals default size, so one path unit is one dp at default size; the receiver
        // is never read.
        _behavior = ImageVector.Builder(
            name = "Behavior",
            defaultWidth = 14.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 14.0f,
            viewportHeight = 14.0f,
            autoMirror = false
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The lower-left tab has a flat top from x 1.0308 to 4.8185 at y 11.2471 and
                    // straight sides down to 12.1065, then two arcs meeting at x 2.9246, the
                    // midpoint of those edges.
                    moveTo(x = 1.0308f, y = 11.2471f)
                    horizontalLineTo(x = 4.8185f)
                    verticalLineTo(y = 12.1065f)
                    curveTo(4.8185f, 12.6088f, 4.619f, 13.0905f, 4.2638f, 13.4457f)
                    curveTo(3.9087f, 13.8009f, 3.4269f, 14.0004f, 2.9246f, 14.0004f)
                    curveTo(2.4224f, 14.0004f, 1.9406f, 13.8009f, 1.5855f, 13.4457f)
                    curveTo(1.2303f, 13.0905f, 1.0308f, 12.6088f, 1.0308f, 12.1065f)
                    verticalLineTo(y = 11.2471f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The upper-left shape spans y 3.0605 to 9.87; its flat bottom at 9.87 leaves
                    // a gap of 11.2471 - 9.87 = 1.3771 above the tab.
                    moveTo(x = 3.784f, y = 3.0605f)
                    curveTo(5.1607f, 3.0605f, 5.8335f, 5.0556f, 5.8335f, 6.4244f)
                    curveTo(5.8335f, 7.1128f, 5.4913f, 7.8011f, 5.1451f, 8.8317f)
                    lineTo(4.8029f, 9.87f)
                    horizontalLineTo(x = 1.0307f)
                    curveTo(1.0307f, 9.1778f, 0.6885f, 8.1472f, 0.6885f, 6.4244f)
                    curveTo(0.6885f, 4.7017f, 2.0612f, 3.0605f, 3.7996f, 3.0605f)
                    // The last curve ends at x 3.7996, so this 0.0156 step returns to the starting
                    // x before close.
                    horizontalLineTo(x = 3.784f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The lower-right shape's top edge runs from (8.3416, 7.9023) to (12.0866,
                    // 8.5557), a rise of 0.6534 over 3.745, which is a tilt of about 10 degrees.
                    moveTo(x = 12.0866f, y = 8.5557f)
                    lineTo(11.935f, 9.4035f)
                    curveTo(11.8586f, 9.9001f, 11.5882f, 10.346f, 11.183f, 10.6432f)
                    curveTo(10.7779f, 10.9404f, 10.2713f, 11.0645f, 9.7747f, 10.9882f)
                    curveTo(9.2781f, 10.9119f, 8.8321f, 10.6414f, 8.5349f, 10.2362f)
                    curveTo(8.2377f, 9.8311f, 8.1136f, 9.3245f, 8.19f, 8.8279f)
                    // All four points share x 8.19, so this curve is just a straight vertical step
                    // from y 8.8279 to 8.7462.
                    curveTo(8.19f, 8.8007f, 8.19f, 8.7734f, 8.19f, 8.7462f)
                    lineTo(8.3416f, 7.9023f)
                    lineTo(12.0866f, 8.5557f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The upper-right shape's bottom edge, from (12.3276, 7.1988) to (8.5981,
                    // 6.5416), has nearly the same slope as the lower-right top edge. That keeps a
                    // vertical gap of about 1.4 between them, for example 7.947 - 6.5416 at x
                    // 8.5981.
                    moveTo(x = 10.7953f, y = 0.0199f)
                    curveTo(12.4909f, 0.3194f, 13.5603f, 2.1744f, 13.2648f, 3.8699f)
                    curveTo(12.9692f, 5.5655f, 12.4442f, 6.5222f, 12.3276f, 7.1988f)
                    lineTo(8.5981f, 6.5416f)
                    lineTo(8.4348f, 5.4683f)
                    curveTo(8.2753f, 4.391f, 8.0459f, 3.6521f, 8.1781f, 2.9716f)
                    curveTo(8.4153f, 1.6144f, 9.4381f, -0.2173f, 10.7953f, 0.0199f)
                    close()
                }
            }
        }.build()
        // Returns the vector just built; later reads take the early return.
        return _behavior!!
    }
