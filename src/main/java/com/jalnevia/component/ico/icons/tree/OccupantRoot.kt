/*
 * Builds a 16×16 dp icon once and caches it in a file-private variable behind a TreeGroup
 * extension property, the same way as Occupant. The builder first paints a square covering the
 * whole viewport, then adds a group with one path made of three subpaths: a rounded square over
 * the full viewport and two inner outlines. The inner outlines wind opposite to the outer one, so
 * the NonZero rule leaves them unfilled and the first square shows through them.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the first read and never cleared afterwards.
 */
private var _occupantRoot: ImageVector? = null

public val TreeGroup.OccupantRoot: ImageVector
    get() {
        if (_occupantRoot != null) {
            return _occupantRoot!!
        }
        _occupantRoot = Builder(name = "OccupantRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Relative moves of +16, +16 and -16 cover the full viewport. It is painted first so
            // it lies under the group.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            group {
                path(fill = SolidColor(Color(0xFF2DC492)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                        strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                    // Outer subpath: a rounded square with corners of about 2.15 units. It is
                    // traced along the top leftwards and then down the left side, which is
                    // counterclockwise on screen.
                    moveTo(13.8489f, 0.0f)
                    horizontalLineTo(2.1511f)
                    curveTo(1.5806f, 0.0f, 1.0335f, 0.2266f, 0.63f, 0.63f)
                    curveTo(0.2266f, 1.0335f, 0.0f, 1.5806f, 0.0f, 2.1511f)
                    lineTo(0.0f, 13.8489f)
                    curveTo(0.0f, 14.4194f, 0.2266f, 14.9665f, 0.63f, 15.37f)
                    curveTo(1.0335f, 15.7734f, 1.5806f, 16.0f, 2.1511f, 16.0f)
                    horizontalLineTo(13.8489f)
                    curveTo(14.4194f, 16.0f, 14.9665f, 15.7734f, 15.37f, 15.37f)
                    curveTo(15.7734f, 14.9665f, 16.0f, 14.4194f, 16.0f, 13.8489f)
                    verticalLineTo(2.1511f)
                    curveTo(16.0f, 1.5806f, 15.7734f, 1.0335f, 15.37f, 0.63f)
                    curveTo(14.9665f, 0.2266f, 14.4194f, 0.0f, 13.8489f, 0.0f)
                    close()
                    // Inner outline spanning x 5.23–10.99 and y 1.78–7.54. It is traced along the
                    // top and then down the right side, so it runs clockwise; its winding cancels
                    // the outer square's and the area is left unfilled.
                    moveTo(8.1778f, 1.7778f)
                    curveTo(8.9356f, 1.7953f, 9.656f, 2.1109f, 10.1826f, 2.6562f)
                    curveTo(10.7093f, 3.2015f, 10.9997f, 3.9323f, 10.9909f, 4.6903f)
                    curveTo(10.9821f, 5.4483f, 10.6749f, 6.1723f, 10.1358f, 6.7052f)
                    curveTo(9.5966f, 7.2381f, 8.8692f, 7.537f, 8.1111f, 7.537f)
                    curveTo(7.3531f, 7.537f, 6.6256f, 7.2381f, 6.0865f, 6.7052f)
                    curveTo(5.5473f, 6.1723f, 5.2401f, 5.4483f, 5.2313f, 4.6903f)
                    curveTo(5.2225f, 3.9323f, 5.513f, 3.2015f, 6.0396f, 2.6562f)
                    curveTo(6.5662f, 2.1109f, 7.2866f, 1.7953f, 8.0444f, 1.7778f)
                    // Short step from x 8.0444 back to the start x 8.1778 before close().
                    horizontalLineTo(8.1778f)
                    close()
                    // The third subpath spans x 3.02–12.98. It runs leftwards along the bottom
                    // curve, whose control points sit at y 14.7956, then goes up, across and down.
                    // That is also clockwise, so this area is cut out too.
                    moveTo(12.9822f, 12.4444f)
                    curveTo(12.6889f, 14.7956f, 3.3111f, 14.7956f, 3.0178f, 12.4444f)
                    verticalLineTo(12.3333f)
                    curveTo(3.0158f, 11.6058f, 3.2274f, 10.8937f, 3.6264f, 10.2854f)
                    curveTo(4.0254f, 9.677f, 4.5942f, 9.1992f, 5.2622f, 8.9111f)
                    curveTo(6.1195f, 8.5142f, 7.0555f, 8.3167f, 8.0f, 8.3333f)
                    curveTo(8.9532f, 8.3205f, 9.8969f, 8.5242f, 10.76f, 8.9289f)
                    curveTo(11.4229f, 9.2205f, 11.9862f, 9.6992f, 12.381f, 10.3063f)
                    curveTo(12.7757f, 10.9134f, 12.9847f, 11.6225f, 12.9822f, 12.3467f)
                    verticalLineTo(12.4444f)
                    close()
                }
            }
        }
        .build()
        // Non-null here because the assignment above has just stored the built vector.
        return _occupantRoot!!
    }
