/*
 * Adds a lazily built 24×25 dp vector icon to TreeGroup, drawn as three filled paths in order,
 * with each later path painted over the earlier ones. The getter builds the ImageVector on its
 * first read, stores it in the file-private _door, and returns that cached instance afterwards.
 * The first path is a rounded frame whose inner hole leaves a solid tapered panel on the left with
 * a small rounded slot cut into it. The second path fills the panel's area again in another
 * colour, and the third lays a rounded bar at 60% alpha over the slot.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Door: ImageVector
    get() {
        // The cache check comes first, so the Builder runs only on the first read; every later
        // read returns the same instance.
        if (_door != null) {
            return _door!!
        }
        // The viewport matches the 24×25 dp default size at one unit per dp; the drawing spans y
        // 0.5 to 24.5, leaving half a unit above and below the full-width frame.
        _door = Builder(name = "Door", defaultWidth = 24.0.dp, defaultHeight = 25.0.dp,
                viewportWidth = 24.0f, viewportHeight = 25.0f).apply {
            group {
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The outer contour runs counter-clockwise from the top right, tracing a
                    // rounded rectangle from (0, 0.5) to (24, 24.5) with corners of radius about
                    // 4.
                    moveTo(20.0f, 0.5f)
                    horizontalLineTo(4.0333f)
                    curveTo(2.9642f, 0.5018f, 1.9393f, 0.9273f, 1.1833f, 1.6833f)
                    curveTo(0.4273f, 2.4393f, 0.0018f, 3.4642f, 0.0f, 4.5333f)
                    lineTo(0.0f, 20.5f)
                    curveTo(0.0105f, 21.5634f, 0.4399f, 22.5797f, 1.195f, 23.3285f)
                    curveTo(1.95f, 24.0774f, 2.9699f, 24.4983f, 4.0333f, 24.5f)
                    horizontalLineTo(20.0f)
                    curveTo(21.0576f, 24.4896f, 22.069f, 24.0648f, 22.8169f, 23.3169f)
                    curveTo(23.5648f, 22.569f, 23.9896f, 21.5576f, 24.0f, 20.5f)
                    verticalLineTo(4.5333f)
                    curveTo(23.9983f, 3.4699f, 23.5774f, 2.45f, 22.8285f, 1.695f)
                    curveTo(22.0797f, 0.9399f, 21.0634f, 0.5105f, 20.0f, 0.5f)
                    close()
                    // The inner contour runs clockwise, opposite to the outer one, so NonZero
                    // filling turns it into a hole. Its left side is not straight: from (3.25,
                    // 21.71) it goes right to x≈16.19, up that edge, and back to (3.25, 3.29), so
                    // the tapered panel left of that line stays filled and joined to the frame.
                    moveTo(21.48f, 20.5f)
                    curveTo(21.4696f, 20.8862f, 21.3093f, 21.2531f, 21.0331f, 21.5231f)
                    curveTo(20.7568f, 21.7932f, 20.3863f, 21.9451f, 20.0f, 21.9467f)
                    horizontalLineTo(4.0333f)
                    curveTo(3.756f, 21.9475f, 3.4846f, 21.8663f, 3.2533f, 21.7133f)
                    lineTo(14.48f, 19.3533f)
                    curveTo(15.54f, 19.1333f, 16.1933f, 18.6867f, 16.1933f, 18.26f)
                    verticalLineTo(6.7667f)
                    curveTo(16.1933f, 6.3133f, 15.5267f, 5.8933f, 14.4867f, 5.6733f)
                    lineTo(3.2467f, 3.2867f)
                    curveTo(3.4831f, 3.1395f, 3.7549f, 3.0589f, 4.0333f, 3.0533f)
                    horizontalLineTo(20.0f)
                    curveTo(20.3914f, 3.0568f, 20.7659f, 3.2139f, 21.0427f, 3.4907f)
                    curveTo(21.3195f, 3.7675f, 21.4765f, 4.1419f, 21.48f, 4.5333f)
                    verticalLineTo(20.5f)
                    close()
                    // The slot is a rounded rectangle over x 13.13 to 14.67 and y 10.4 to 14.6,
                    // wound clockwise; inside the panel the outer contour counts one way and this
                    // contour the other, so the winding sums to zero and the slot is left
                    // unfilled.
                    moveTo(13.1333f, 13.8333f)
                    verticalLineTo(11.1667f)
                    curveTo(13.1333f, 10.9633f, 13.2141f, 10.7683f, 13.3579f, 10.6246f)
                    curveTo(13.5017f, 10.4808f, 13.6967f, 10.4f, 13.9f, 10.4f)
                    curveTo(14.1033f, 10.4f, 14.2983f, 10.4808f, 14.4421f, 10.6246f)
                    curveTo(14.5859f, 10.7683f, 14.6667f, 10.9633f, 14.6667f, 11.1667f)
                    verticalLineTo(13.8333f)
                    curveTo(14.6667f, 14.0367f, 14.5859f, 14.2317f, 14.4421f, 14.3754f)
                    curveTo(14.2983f, 14.5192f, 14.1033f, 14.6f, 13.9f, 14.6f)
                    curveTo(13.6967f, 14.6f, 13.5017f, 14.5192f, 13.3579f, 14.3754f)
                    curveTo(13.2141f, 14.2317f, 13.1333f, 14.0367f, 13.1333f, 13.8333f)
                    close()
                }
                // The second path, in its own colour, covers the panel from x = 2 to 16.2, with a
                // straight left edge from y 4.23 to 20.77, a right edge shortened to y 6.81 to
                // 18.19 and rounded corners; because it is drawn after the first path, it also
                // fills over the slot.
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(2.0f, 4.2333f)
                    curveTo(2.0f, 3.5979f, 2.585f, 3.1236f, 3.2067f, 3.2549f)
                    lineTo(15.4067f, 5.8324f)
                    curveTo(15.8691f, 5.9301f, 16.2f, 6.3382f, 16.2f, 6.8108f)
                    verticalLineTo(18.1892f)
                    curveTo(16.2f, 18.6618f, 15.8691f, 19.0699f, 15.4067f, 19.1676f)
                    lineTo(3.2067f, 21.7451f)
                    curveTo(2.585f, 21.8764f, 2.0f, 21.4021f, 2.0f, 20.7667f)
                    verticalLineTo(4.2333f)
                    close()
                }
                // The third path is drawn last at 60% alpha, so the second path's fill shows
                // through it: a capsule from (13.2, 10.5) to (14.7, 14.5) whose arcs of radius
                // 0.75 round both ends fully, lying over the slot area.
                path(fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke = null,
                        strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                        strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    moveTo(13.9502f, 10.5f)
                    lineTo(13.9502f, 10.5f)
                    arcTo(0.75f, 0.75f, 0.0f, false, true, 14.7002f, 11.25f)
                    lineTo(14.7002f, 13.75f)
                    arcTo(0.75f, 0.75f, 0.0f, false, true, 13.9502f, 14.5f)
                    lineTo(13.9502f, 14.5f)
                    arcTo(0.75f, 0.75f, 0.0f, false, true, 13.2002f, 13.75f)
                    lineTo(13.2002f, 11.25f)
                    arcTo(0.75f, 0.75f, 0.0f, false, true, 13.9502f, 10.5f)
                    close()
                }
            }
        }.build()
        // The result of build() was stored just above, so the non-null assertion holds here.
        return _door!!
    }

/**
 * This holds the built vector; it is null until the first read of Door, and nothing in this file
 * clears it.
 */
private var _door: ImageVector? = null
