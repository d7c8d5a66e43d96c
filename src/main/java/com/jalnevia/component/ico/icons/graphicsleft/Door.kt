/*
 * Builds a 24 by 25 dp door icon from three filled paths and exposes it as an extension property
 * on GraphicsleftGroup, built on first read and cached in a file-private field for every later
 * read. The first path draws a rounded frame with its interior opened except where the leaf sits,
 * the second lays a solid leaf over that area, and the third paints a semi-transparent handle;
 * since paths paint in order, the handle ends up on top.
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
 * Null until the first read of Door; afterwards the getter returns this instance unchanged.
 */
private var _door: ImageVector? = null

val GraphicsleftGroup.Door: ImageVector
    get() {
        if (_door != null) {
            return _door!!
        }
        // Viewport and default size match at 24 by 25, so units map one to one to dp; the frame
        // spans y 0.5 to 24.5, leaving half a unit above and below.
        _door = ImageVector.Builder(
            name = "Door",
            defaultWidth = 24.0.dp,
            defaultHeight = 25.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 25.0f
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
                    pathFillType = PathFillType.NonZero
                ) {
                    // Outer frame traced top edge leftward, down the left, rightward along the
                    // bottom and back up: a 24 by 24 rectangle with corners of about 4 units.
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
                    // This subpath winds the other way (bottom leftward, top rightward), so under
                    // NonZero the area it encloses sums to zero and stays empty. Its left side
                    // follows the leaf edge from (3.25, 21.71) out to x 16.19 and back to (3.25,
                    // 3.29), so the leaf area keeps its fill and only the space around it opens.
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
                    // Handle slot from x 13.13 to 14.67 and y 10.4 to 14.6, traced in the same
                    // direction as the inner subpath, so inside the leaf its winding cancels the
                    // outer frame's and the slot is cut out.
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
                // Leaf trapezoid: its left edge at x 2 runs y 4.23 to 20.77 and its right edge at
                // x 16.2 only 6.81 to 18.19. Painted after the frame, it covers the slot cut
                // above, in a colour close to the frame's.
                path(
                    fill = SolidColor(Color(0xFF52576C)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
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
                path(
                    fill = SolidColor(Color(0xFF42CC6F)),
                    fillAlpha = 0.6f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Handle pill 1.5 wide and 4 tall (x 13.2 to 14.7, y 10.5 to 14.5) with
                    // semicircular ends, filled at 60 percent opacity over the leaf.
                    moveTo(13.9502f, 10.5f)
                    // Repeats the current point, so this line has zero length and draws nothing;
                    // the lineTo after the second arc does the same.
                    lineTo(13.9502f, 10.5f)
                    // Each arc turns a quarter circle of radius 0.75; isPositiveArc true sweeps
                    // clockwise on screen, so arcs and straight sides run clockwise from the top
                    // centre.
                    arcTo(
                        horizontalEllipseRadius = 0.75f,
                        verticalEllipseRadius = 0.75f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        x1 = 14.7002f,
                        y1 = 11.25f
                    )
                    lineTo(14.7002f, 13.75f)
                    arcTo(
                        horizontalEllipseRadius = 0.75f,
                        verticalEllipseRadius = 0.75f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        x1 = 13.9502f,
                        y1 = 14.5f
                    )
                    lineTo(13.9502f, 14.5f)
                    arcTo(
                        horizontalEllipseRadius = 0.75f,
                        verticalEllipseRadius = 0.75f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        x1 = 13.2002f,
                        y1 = 13.75f
                    )
                    lineTo(13.2002f, 11.25f)
                    arcTo(
                        horizontalEllipseRadius = 0.75f,
                        verticalEllipseRadius = 0.75f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        x1 = 13.9502f,
                        y1 = 10.5f
                    )
                    close()
                }
            }
        }
            .build()
        // The assertion holds because the field was assigned on the statement above.
        return _door!!
    }
