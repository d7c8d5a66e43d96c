/*
 * Supplies a 20 by 20 delete icon as an extension property on ToolbarGroup, lazily built and kept
 * in a file-private cache. It draws a 2-unit stroked ring of radius 9 around a filled X, both
 * centred on (10, 10).
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Empty until DeleteZr is first read. After that it keeps the built vector, so the path data is
 * turned into a vector only once.
 */
private var _deleteZr: ImageVector? = null

val ToolbarGroup.DeleteZr: ImageVector
    get() {
        // Later reads skip the builder and return the stored vector.
        if (_deleteZr != null) {
            return _deleteZr!!
        }
        // Viewport and default size are both 20, so a coordinate such as 14.1767 sits about 14.18
        // dp across at default size.
        _deleteZr = Builder(name = "DeleteZr", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
                viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // Transparent fill, so this path is only an outline. With stroke width 2 on radius 9,
            // the ring's outer edge touches the viewport border.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF666666)),
                    strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(10.0f, 10.0f)
                // Relative move from the centre to (1, 10), where both arcs start and end.
                moveToRelative(-9.0f, 0.0f)
                arcToRelative(9.0f, 9.0f, 0.0f, true, true, 18.0f, 0.0f)
                // The second arc returns to (1, 10), closing the ring. Both arcs use the large-arc
                // and sweep flags, so each traces one half of the circle.
                arcToRelative(9.0f, 9.0f, 0.0f, true, true, -18.0f, 0.0f)
            }
            // The X is drawn as one closed outline, and NonZero fills it solid.
            path(fill = SolidColor(Color(0xFFCC5B42)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.7848f, 14.4149f)
                curveTo(13.3715f, 14.5769f, 12.902f, 14.4812f, 12.5852f, 14.1704f)
                lineTo(10.0033f, 11.5915f)
                lineTo(7.4225f, 14.1704f)
                curveTo(6.9827f, 14.6099f, 6.2698f, 14.6099f, 5.8299f, 14.1704f)
                curveTo(5.39f, 13.7312f, 5.39f, 13.0184f, 5.8299f, 12.5793f)
                // Pinch point of the left side of the X. Together with (11.5959, 10) on the right
                // and (10.0033, 8.4096) and (10.0033, 11.5915) above and below, it bounds the
                // crossing.
                lineTo(8.4114f, 10.0f)
                lineTo(5.8299f, 7.4211f)
                curveTo(5.39f, 6.9816f, 5.39f, 6.2691f, 5.8299f, 5.8296f)
                curveTo(6.2698f, 5.3901f, 6.9827f, 5.3901f, 7.4225f, 5.8296f)
                lineTo(10.0033f, 8.4096f)
                lineTo(12.5852f, 5.8296f)
                curveTo(13.0269f, 5.4036f, 13.7293f, 5.4096f, 14.1635f, 5.8439f)
                curveTo(14.5978f, 6.2781f, 14.6038f, 6.9798f, 14.1767f, 7.4211f)
                lineTo(11.5959f, 10.0f)
                lineTo(14.1767f, 12.5793f)
                curveTo(14.3979f, 12.8016f, 14.5149f, 13.1072f, 14.4984f, 13.4207f)
                curveTo(14.4774f, 13.8636f, 14.198f, 14.2529f, 13.7848f, 14.4149f)
                close()
            }
        }.build()
        // Returns the vector assigned just above, never null at this point.
        return _deleteZr!!
    }
